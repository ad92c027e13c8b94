/*
 * onCreateView builds the fragment's view, gives the fragment fresh helpers, binds the view and
 * only then calls init, so subclasses find bound fields and ready helpers in init.
 */
package com.miterex.mahata_driver.Base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.miterex.mahata_driver.Util.Cache;
import com.miterex.mahata_driver.Widget.Toaster;

/**
 * Base of the main screen's fragments: inflates getViewId(), binds it and calls init.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Cache cache;
    protected Gson gson;
    protected Toaster toaster;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false: the fragment manager attaches the view itself.
        View view = inflater.inflate(getViewId(), container, false);
        cache = new Cache(getActivity());
        gson = new Gson();
        toaster = new Toaster(getActivity());
        ButterKnife.bind(this, view);
        // A null title leaves the activity's title unchanged, and a detached fragment skips this
        // step.
        if (setTitle() != null && getActivity() != null) {
            getActivity().setTitle(setTitle());
        }
        init(view, savedInstanceState);
        return view;
    }

    protected abstract int getViewId();

    protected abstract String setTitle();

    protected abstract void init(View view, Bundle savedInstanceState);
}
