/*
 * Connects ArtificialPersonFragment's annotated fields to the views in its root and sends clicks
 * on both ID card images and the confirm view to its onClick. The constructor looks up each view,
 * stores the three clickable ones and attaches a debouncing listener to each; unbind clears the
 * fields and removes those listeners, and can run only once.
 */
package com.pritebex.mobile.site.myself.ScrappedCar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pritebex.mobile.site.R;

public class ArtificialPersonFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind so a repeated call can be detected.
   */
  private ArtificialPersonFragment target;

  /**
   * The back-card image, kept only so unbind can remove its listener.
   */
  private View view2131296618;

  /**
   * The front-card image, kept for the same reason.
   */
  private View view2131296619;

  /**
   * The confirm view, kept for the same reason.
   */
  private View view2131297326;

  @UiThread
  public ArtificialPersonFragment_ViewBinding(final ArtificialPersonFragment target,
      View source) {
    this.target = target;

    View view;
    // The name field is looked up but gets no listener, because onClick handles only the two
    // images and the confirm view.
    target.etArtificialName = Utils.findRequiredViewAsType(source, R.id.et_artificial_name, "field 'etArtificialName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scrapped_car_id_card_back, "field 'ivScrappedCarIdCardBack' and method 'onClick'");
    target.ivScrappedCarIdCardBack = Utils.castView(view, R.id.iv_scrapped_car_id_card_back, "field 'ivScrappedCarIdCardBack'", ImageView.class);
    view2131296618 = view;
    // Rapid repeat taps are dropped, so a double tap on a card opens the picker once and a double
    // tap on confirm stacks one next step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scrapped_car_id_card_front, "field 'ivScrappedCarIdCardFront' and method 'onClick'");
    target.ivScrappedCarIdCardFront = Utils.castView(view, R.id.iv_scrapped_car_id_card_front, "field 'ivScrappedCarIdCardFront'", ImageView.class);
    view2131296619 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtificialPersonFragment target = this.target;
    // A second call throws rather than clearing fields that are already empty.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etArtificialName = null;
    target.ivScrappedCarIdCardBack = null;
    target.ivScrappedCarIdCardFront = null;
    target.tvConfirm = null;

    // Detaching each listener keeps these views from holding the fragment once its view is
    // destroyed.
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296619.setOnClickListener(null);
    view2131296619 = null;
    view2131297326.setOnClickListener(null);
    view2131297326 = null;
  }
}
