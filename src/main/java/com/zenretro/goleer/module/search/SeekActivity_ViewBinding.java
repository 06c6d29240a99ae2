/*
 * Binds the seek screen: the frameSearch image, the seekEt input, the delete and seekImage images,
 * the seekTv text and two XCFlowLayout containers become activity fields. frame_search and
 * cancel_out each get a listener calling target.onViewClicked with the tapped view, and only
 * frame_search is also a field. The constructor throws on any missing id or wrong type; unbind
 * clears the fields and listeners and rejects a second call.
 */
package com.zenretro.goleer.module.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenretro.goleer.R;
import com.zenretro.goleer.widget.XCFlowLayout;

public class SeekActivity_ViewBinding implements Unbinder {
  private SeekActivity target;

  private View frameSearchView;

  private View cancelOutView;

  @UiThread
  public SeekActivity_ViewBinding(SeekActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeekActivity_ViewBinding(final SeekActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once, then cast into the field and kept in frameSearchView, so unbind can detach
    // the listener after the field is cleared.
    view = Utils.findRequiredView(source, R.id.frame_search, "field 'frameSearch' and method 'onViewClicked'");
    target.frameSearch = Utils.castView(view, R.id.frame_search, "field 'frameSearch'", ImageView.class);
    frameSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups proceed in order; a throw from here on leaves frameSearch already assigned and
    // holding its listener.
    target.seekEt = Utils.findRequiredViewAsType(source, R.id.seek_et, "field 'seekEt'", EditText.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
    target.seekImage = Utils.findRequiredViewAsType(source, R.id.seek_image, "field 'seekImage'", ImageView.class);
    target.seekTv = Utils.findRequiredViewAsType(source, R.id.seek_tv, "field 'seekTv'", TextView.class);
    target.recentlyLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_recently, "field 'recentlyLayout'", XCFlowLayout.class);
    target.hotLayout = Utils.findRequiredViewAsType(source, R.id.flowlayout_hot, "field 'hotLayout'", XCFlowLayout.class);
    // cancel_out has no field; only its listener is tracked.
    view = Utils.findRequiredView(source, R.id.cancel_out, "method 'onViewClicked'");
    cancelOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeekActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameSearch = null;
    target.seekEt = null;
    target.delete = null;
    target.seekImage = null;
    target.seekTv = null;
    target.recentlyLayout = null;
    target.hotLayout = null;

    frameSearchView.setOnClickListener(null);
    frameSearchView = null;
    cancelOutView.setOnClickListener(null);
    cancelOutView = null;
  }
}
