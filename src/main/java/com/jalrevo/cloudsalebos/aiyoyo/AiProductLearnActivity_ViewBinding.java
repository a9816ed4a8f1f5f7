/*
 * Binds the views of AiProductLearnActivity. The constructor looks up each required view by id
 * under the source view, checks its type, and stores it in the matching activity field. Six
 * clickable views also get a DebouncingOnClickListener that forwards to the activity's
 * onViewClicked. Those six views are kept in fields of their own so that unbind can detach their
 * listeners after clearing the activity's fields. unbind may run only once.
 */
package com.jalrevo.cloudsalebos.aiyoyo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrevo.cloudsalebos.R;
import com.jalrevo.cloudsalebos.view.RBCallbkRecyclerView;

public class AiProductLearnActivity_ViewBinding implements Unbinder {
  private AiProductLearnActivity target;

  private View viewTvClear;
  private View viewTvSave;
  private View viewTvPzxx;
  private View viewIvKeyBord;
  private View viewIvBack;
  private View viewTvSearch;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set, or the required-view lookups fail.
   */
  @UiThread
  public AiProductLearnActivity_ViewBinding(AiProductLearnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AiProductLearnActivity_ViewBinding(final AiProductLearnActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rv_aipz = Utils.findRequiredViewAsType(source, R.id.rv_aipz, "field 'rv_aipz'", RBCallbkRecyclerView.class);
    target.clProItem = Utils.findRequiredViewAsType(source, R.id.clProItem, "field 'clProItem'", ConstraintLayout.class);
    target.img_pro = Utils.findRequiredViewAsType(source, R.id.img_pro, "field 'img_pro'", ImageView.class);
    target.tv_productName = Utils.findRequiredViewAsType(source, R.id.tv_productName, "field 'tv_productName'", TextView.class);
    target.tv_pro_code = Utils.findRequiredViewAsType(source, R.id.tv_pro_code, "field 'tv_pro_code'", TextView.class);
    target.tv_pro_sellprice = Utils.findRequiredViewAsType(source, R.id.tv_pro_sellprice, "field 'tv_pro_sellprice'", TextView.class);
    // Clickable views are fetched untyped first so the same View can take the listener and be kept
    // in viewTvClear; castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onViewClicked'");
    target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
    viewTvClear = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a fast double tap
    // reaches onViewClicked once; every clickable view here routes to that one method, which must
    // tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onViewClicked'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pzxx, "field 'tv_pzxx' and method 'onViewClicked'");
    target.tv_pzxx = Utils.castView(view, R.id.tv_pzxx, "field 'tv_pzxx'", TextView.class);
    viewTvPzxx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivSearch, etSearch and img_framelayout are bound as fields only, with no listener.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_key_bord, "field 'ivKeyBord' and method 'onViewClicked'");
    target.ivKeyBord = Utils.castView(view, R.id.iv_key_bord, "field 'ivKeyBord'", ImageView.class);
    viewIvKeyBord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.img_framelayout = Utils.findRequiredViewAsType(source, R.id.img_framelayout, "field 'img_framelayout'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onViewClicked'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    viewTvSearch = view;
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
    AiProductLearnActivity target = this.target;
    // Nulling target before anything else makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity no longer holds the views.
    target.rv_aipz = null;
    target.clProItem = null;
    target.img_pro = null;
    target.tv_productName = null;
    target.tv_pro_code = null;
    target.tv_pro_sellprice = null;
    target.tv_clear = null;
    target.tv_save = null;
    target.tv_pzxx = null;
    target.ivSearch = null;
    target.ivKeyBord = null;
    target.iv_back = null;
    target.etSearch = null;
    target.img_framelayout = null;
    target.tv_search = null;

    // Removes the listeners from the kept views, since each listener refers back to the activity.
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvPzxx.setOnClickListener(null);
    viewTvPzxx = null;
    viewIvKeyBord.setOnClickListener(null);
    viewIvKeyBord = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
