/*
 * Wraps the Google sign-in layout, whose top-level view is itself a SignInButton, so no child
 * lookups are needed. inflate builds the layout and hands its root to bind, which casts the root
 * and stores it twice; rootView and signInButton refer to the same object.
 */
package com.valtavia.e2me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valtavia.e2me.R;
import com.google.android.gms.common.SignInButton;

/**
 * View for Google Sign in Fragment
 */
public final class GoogleSigninBinding implements ViewBinding {
    @NonNull
    private final SignInButton rootView;

    @NonNull
    public final SignInButton signInButton;

    private GoogleSigninBinding(@NonNull SignInButton rootView, @NonNull SignInButton signInButton) {
        this.rootView = rootView;
        this.signInButton = signInButton;
    }

    @Override
    @NonNull
    public SignInButton getRoot() {
        return rootView;
    }

    @NonNull
    public static GoogleSigninBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GoogleSigninBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.google_signin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GoogleSigninBinding bind(@NonNull View rootView) {
        // With no id lookups that could fail, this check is the only guard against a null root;
        // without it, the casts below would let null through into the fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type.
        SignInButton signInButton = (SignInButton) rootView;

        return new GoogleSigninBinding((SignInButton) rootView, signInButton);
    }
}
