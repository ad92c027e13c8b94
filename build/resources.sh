#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class paths, and makes R and the compiled resource table
# with Debian's aapt (the Android Gradle plugin's work, done here for Maven).
set -euo pipefail
framework=$1
target=target
mkdir -p $target/classes $target/test-classes/com/android/tools $target/generated-sources/r
res_args=()
packages=()
for file in $target/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar=$target/aars/$name
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  case "$name" in
    monitor|espresso-idling-resource) dest=$target/test-classes ;;
    *) dest=$target/classes ;;
  esac
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$dest"
  [ "$dest" = $target/classes ] || continue
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then res_args+=(-S "$aar/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J $target/generated-sources/r -F $target/resources.ap_ --extra-packages "$extra"
root=$(pwd)
cat > $target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/$target/resources.ap_
android_custom_package=com.miterex.mahata_driver
PROPS
