/*
 * Looks up the four views HistoryFragment needs in its inflated layout and stores them in the
 * fragment's fields. unbind nulls those fields and this binding's reference, so it can run only
 * once. The constructor must receive the view built from the fragment's own layout, because every
 * lookup is required.
 */
package pe.allavel.abrirwhatsapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pe.allavel.abrirwhatsapp.R;

/**
 * Connects HistoryFragment's list and header fields to the inflated views. unbind clears them
 * again.
 */
public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the field, if the id is absent or the view has another
    // type.
    target.historyRecycler = Utils.findRequiredViewAsType(source, R.id.history_recycler, "field 'historyRecycler'", RecyclerView.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateText'", TextView.class);
    target.countryText = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'countryText'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'numberText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a repeated unbind hits the check above instead of touching the
    // fragment again.
    this.target = null;

    target.historyRecycler = null;
    target.dateText = null;
    target.countryText = null;
    target.numberText = null;
  }
}
