/*
 * Stand-in for the Fast Android Networking library's request priority; requests here run in the
 * order they are made.
 */
package com.androidnetworking.common;

public enum Priority {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
