/*
 * Abstract binding for twenty-nine views of its layout: one CheckBox, three LinearLayouts, six
 * EditTexts, five ImageViews and fourteen TextViews. Each is a public final field set once by the
 * constructor. Fields and parameters follow the alphabetical order of their ids, which is also the
 * order in which the Impl passes its lookups.
 */
package com.draralix.www.driver.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
  /**
   * CheckBox and EditText both extend TextView, so either kind of view is accepted without error
   * where a TextView is expected; only the reverse fails the cast.
   */
  public final CheckBox cbProtocol;
  public final LinearLayout container;
  public final EditText edCode;
  public final EditText edCode01;
  public final EditText edCode02;
  public final EditText edMima;
  public final EditText edZhanghao;
  public final EditText edZhanghao01;
  public final LinearLayout forgetContainer;
  public final ImageView ivClose01;
  public final ImageView ivClose02;
  public final ImageView ivFlagLeft;
  public final ImageView ivFlagRight;
  public final ImageView ivImageYzm;
  public final LinearLayout resetContainer;
  public final TextView tvCodeLogin;
  public final TextView tvComplete;
  public final TextView tvComplete01;
  public final TextView tvForget;
  public final TextView tvGetCode;
  public final TextView tvMima;
  public final TextView tvMimaLogin;
  public final TextView tvPhoneTips;
  public final TextView tvResetCode;
  public final TextView tvResetCodeTips;
  public final TextView tvTitle;
  public final TextView tvXieyiValue;
  public final TextView tvYinsiValue;
  public final TextView tvZhanghao;

  /**
   * Twenty-nine positional parameters with long runs of the same type. Inserting a view means
   * adding it at the same spot here, in the field list and in the Impl's call.
   */
  protected ActivityLoginBinding(View _root, CheckBox cbProtocol, LinearLayout container,
      EditText edCode, EditText edCode01, EditText edCode02, EditText edMima, EditText edZhanghao,
      EditText edZhanghao01, LinearLayout forgetContainer, ImageView ivClose01, ImageView ivClose02,
      ImageView ivFlagLeft, ImageView ivFlagRight, ImageView ivImageYzm,
      LinearLayout resetContainer, TextView tvCodeLogin, TextView tvComplete, TextView tvComplete01,
      TextView tvForget, TextView tvGetCode, TextView tvMima, TextView tvMimaLogin,
      TextView tvPhoneTips, TextView tvResetCode, TextView tvResetCodeTips, TextView tvTitle,
      TextView tvXieyiValue, TextView tvYinsiValue, TextView tvZhanghao) {
    // The assignments only copy references. Nothing is looked up or checked here, so null
    // arguments become null fields.
    super(_root);
    this.cbProtocol = cbProtocol;
    this.container = container;
    this.edCode = edCode;
    this.edCode01 = edCode01;
    this.edCode02 = edCode02;
    this.edMima = edMima;
    this.edZhanghao = edZhanghao;
    this.edZhanghao01 = edZhanghao01;
    this.forgetContainer = forgetContainer;
    this.ivClose01 = ivClose01;
    this.ivClose02 = ivClose02;
    this.ivFlagLeft = ivFlagLeft;
    this.ivFlagRight = ivFlagRight;
    this.ivImageYzm = ivImageYzm;
    this.resetContainer = resetContainer;
    this.tvCodeLogin = tvCodeLogin;
    this.tvComplete = tvComplete;
    this.tvComplete01 = tvComplete01;
    this.tvForget = tvForget;
    this.tvGetCode = tvGetCode;
    this.tvMima = tvMima;
    this.tvMimaLogin = tvMimaLogin;
    this.tvPhoneTips = tvPhoneTips;
    this.tvResetCode = tvResetCode;
    this.tvResetCodeTips = tvResetCodeTips;
    this.tvTitle = tvTitle;
    this.tvXieyiValue = tvXieyiValue;
    this.tvYinsiValue = tvYinsiValue;
    this.tvZhanghao = tvZhanghao;
  }
}
