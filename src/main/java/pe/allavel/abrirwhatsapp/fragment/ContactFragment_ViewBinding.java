/*
 * Connects ContactFragment's annotated fields to views in the inflated layout and sends clicks on
 * the contact button to sendMessage. The constructor runs when ContactFragment calls
 * ButterKnife.bind(this, view), and unbind clears the same fields and the listener.
 */
package pe.allavel.abrirwhatsapp.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pe.allavel.abrirwhatsapp.R;

public class ContactFragment_ViewBinding implements Unbinder {
  private ContactFragment target;

  /**
   * Keeps the button so that unbind can remove its click listener.
   */
  private View view2131230767;

  @UiThread
  public ContactFragment_ViewBinding(final ContactFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field when the id is missing from the layout or the view has
    // another type.
    target.countryEdit = Utils.findRequiredViewAsType(source, R.id.country_edit, "field 'countryEdit'", EditText.class);
    target.numberEdit = Utils.findRequiredViewAsType(source, R.id.number_edit, "field 'numberEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.contact_button, "field 'contactButton' and method 'sendMessage'");
    target.contactButton = Utils.castView(view, R.id.contact_button, "field 'contactButton'", Button.class);
    view2131230767 = view;
    // The debouncing listener ignores a second click that arrives while the first is still being
    // handled, so a fast double tap calls sendMessage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessage();
      }
    });
    target.countryText = Utils.findRequiredViewAsType(source, R.id.country_text, "field 'countryText'", TextView.class);
    target.numberText = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'numberText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    // A second call to unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryEdit = null;
    target.numberEdit = null;
    target.contactButton = null;
    target.countryText = null;
    target.numberText = null;

    // Removing the listener stops the button from keeping a reference to the fragment.
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
  }
}
