/*
 * Binds the views of the activity_interstitial layout: inflate parses the layout with no parent
 * and wraps its FrameLayout root, and the constructor looks up the image, loader, web view and
 * close button by id once. getRoot returns that root for display.
 */
package com.milerix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.webkit.WebView;
import com.milerix.R;

/**
 * View binding of layout activity_interstitial.
 */
public final class ActivityInterstitialBinding {
  private final FrameLayout rootView;
  public final ImageView image;
  public final ProgressBar loader;
  public final WebView webview;
  public final Button close;

  /**
   * findViewById returns null for an id absent from the layout, so any of these fields can be
   * null.
   */
  private ActivityInterstitialBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.image = rootView.findViewById(R.id.image);
    this.loader = rootView.findViewById(R.id.loader);
    this.webview = rootView.findViewById(R.id.webview);
    this.close = rootView.findViewById(R.id.close);
  }

  public View getRoot() {
    return rootView;
  }

  public static ActivityInterstitialBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, inflate returns the layout's own root, which the
    // cast requires to be a FrameLayout.
    return new ActivityInterstitialBinding((FrameLayout) inflater.inflate(R.layout.activity_interstitial, null, false));
  }
}
