/*
 * Base activity for the app's screens that wires dependency injection, status-bar styling,
 * EventBus registration, network calls with a progress dialog, and navigation. onCreate injects
 * members first, then styles the status bar, builds the view, registers for events and reads the
 * page-close flag from the launching intent. The public doNetWork variants all funnel into
 * doNetWorkReal, which shows the shared dialog, subscribes bound to the lifecycle, and routes each
 * result to an HttpListener by response type. A NotifyPageClose event posted on EventBus can
 * finish any registered activity whose simple class name it names.
 */
package com.draralix.www.driver.base;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.draralix.www.driver.R;
import com.draralix.www.driver.app.data.api.model.ResultListModel;
import com.draralix.www.driver.app.data.api.model.ResultModel;
import com.draralix.www.driver.app.data.api.model.event.NotifyPageClose;
import com.draralix.www.driver.app.data.api.service.ApiService;
import com.draralix.www.driver.di.ApplicationComponent;
import com.draralix.www.driver.di.HasComponent;
import com.draralix.www.driver.di.HttpListener;
import com.draralix.www.driver.di.Injectable;
import com.draralix.www.driver.manager.RootActivityManager;
import com.draralix.www.driver.utils.RxUtils;
import com.draralix.www.driver.utils.ToastHelper;
import com.draralix.www.driver.view.CustomProgressDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ParentActivity extends RxAppCompatActivity implements HasComponent<ApplicationComponent>, Injectable {
  /**
   * Holds the activity that is currently resumed: set in onResume and cleared to null in onPause,
   * so it is null while no ParentActivity is in the foreground.
   */
  public static ParentActivity mActivity;
  public static boolean isKitkat;
  @Inject
  ApiService userService;
  @Inject
  public ToastHelper toastHelper;
  @Inject
  public ApiService apiService;
  protected abstract void initView(View rootView);
  private boolean isNeedPageClose;

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection runs before anything else so that toastHelper and apiService are set before
    // initView or any network call uses them.
    injectMembers();

    getSupportActionBar().hide();
    // Subclasses can return false from needStatusBarInit to skip ImmersionBar styling; isKitkat is
    // set on either branch.
    if(needStatusBarInit()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        isKitkat = true;
      ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).statusBarColor(R.color.transparent)
          .fitsSystemWindows(false).keyboardEnable(true).init();
    }else
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        isKitkat = true;

    // BaseActivity subclasses are excluded here, so initView is called with a null root view only
    // for other subclasses.
    if(!(this instanceof BaseActivity))
      initView(null);
    if(isNeedEventBus())
      EventBus.getDefault().register(this);
    // Remembers whether the launcher asked this page to close on a matching NotifyPageClose event;
    // missing extras default to false.
    if(getIntent()!=null)
      isNeedPageClose = getIntent().getBooleanExtra("isNeedPageClose", false);
  }

  private boolean isNeedEventBus() {
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    mActivity = this;
  }

  @Override
  protected void onPause() {
    super.onPause();
    mActivity = null;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregisters under the same condition used to register in onCreate, so the default EventBus
    // drops its reference to this activity.
    if(isNeedEventBus())
      EventBus.getDefault().unregister(this);
  }

  /**
   * isNoErrView suppresses showErrorView on error, needDialog shows the dialog before subscribing,
   * and cancelable sets whether the dialog can be dismissed. bindToLifecycle ends the subscription
   * at the matching lifecycle event, which also closes the dialog.
   */
  private <T> void doNetWorkReal(Observable<T> observable, boolean isNoErrView, boolean needDialog, boolean cancelable, HttpListener<T> listener) {
    if(needDialog)
      showDialog(cancelable);
    observable
        .doOnDispose(this::stopDialog)
        .compose(bindToLifecycle())
        .compose(RxUtils.applySchedulers())
        .subscribe(new Consumer<T>() {
          @Override
          public void accept(T r) {
            // Failed ResultModel calls onFail and shows errmsg as a toast, except that the toast
            // is skipped when errno is "token-invalid".
            if(r instanceof ResultModel) {
              ResultModel resultModel = (ResultModel) r;
              if (!resultModel.isSuccess()) {
                if (listener != null) listener.onFail(r);
                if (!resultModel.getErrno().equals("token-invalid"))
                  toastHelper.show(resultModel.getErrmsg());
              } else {
                if (listener != null) listener.onData(r);
              }
            }else
            if(r instanceof ResultListModel) {
              // A failed ResultListModel only shows its message; unlike ResultModel, the listener
              // gets no onFail call.
              ResultListModel resultListModel = (ResultListModel) r;
              if (!resultListModel.isSuccess()) {
                toastHelper.show(resultListModel.getMsg());
              } else {
                if (listener != null) listener.onData(r);
              }
            }else{
              // Any other response type is passed to onData with no success check.
              if (listener != null) listener.onData(r);
            }
            // Reached after every delivered item, success or failure, so the dialog closes and the
            // content view is restored.
            stopDialog();
            showContentView();
          }
        }, new Consumer<Throwable>() {
          // The error path reports to the listener, optionally shows the error view, shows a fixed
          // toast and closes the dialog; showContentView is not called here.
          @Override public void accept(Throwable throwable) {
            if(listener != null)
              listener.onError(throwable);
            if(!isNoErrView)
              showErrorView();
            toastHelper.show("请求超时，请稍后再试");
            stopDialog();
          }
        });
  }

  /**
   * Flags passed below are isNoErrView, needDialog and cancelable: this default shows the error
   * view and a cancelable dialog, and the variants below change only those three.
   */
  public <T> void doNetWork(Observable<T> observable, HttpListener<T> listener) {
    doNetWorkReal(observable, false, true, true, listener);
  }

  public <T> void doNetWorkNoErrView(Observable<T> observable, HttpListener<T> listener) {
    doNetWorkReal(observable, true, true, true, listener);
  }

  protected <T> void doNetWorkNoCancel(Observable<T> observable, HttpListener<T> listener) {
    // Shows a dialog that cannot be cancelled and suppresses the error view.
    doNetWorkReal(observable, true, true, false, listener);
  }

  protected <T> void doNetWorkNoDialog(Observable<T> observable, HttpListener<T> listener) {
    doNetWorkReal(observable, false, false, true, listener);
  }

  protected <T> void doNetWorkNoDialogNoErrView(Observable<T> observable, HttpListener<T> listener) {
    doNetWorkReal(observable, true, false, true, listener);
  }

  @Override
  public ApplicationComponent getComponent() {
    return BaseApplication.from(this).getComponent();
  }

  @Override
  public void injectMembers() {
    getComponent().inject(this);
  }

  private CustomProgressDialog dialog;
  public void showDialog(String message, boolean cancelable){
    // A single dialog is created lazily and reused by every showDialog overload.
    if(dialog==null)
      dialog = CustomProgressDialog.createDialog(this);
    // A null or empty message keeps whatever text the dialog already shows.
    if(message != null && !message.equals(""))
      dialog.setMessage(message);
    dialog.setCancelable(cancelable);
    dialog.show();
  }

  public void showDialog(boolean cancelable) {
    if(dialog!=null && !dialog.isShowing())
      showDialog("加载中...", cancelable);
    else
      showDialog("加载中...", cancelable);
  }

  public void showDialog() {
    if(dialog!=null && !dialog.isShowing())
      showDialog("加载中...", true);
    else
      showDialog("加载中...", true);
  }

  public void showDialog(String message) {
    // While the dialog is showing, only its text changes and its cancelable setting is kept.
    if(dialog!=null && dialog.isShowing())
      dialog.setMessage(message);
    else
      showDialog(message, true);
  }

  public void stopDialog(){
    if(dialog!=null && dialog.isShowing()){
      dialog.dismiss();
    }
  }

  /**
   * The new activity is started from the given context, but isNeedFinish finishes this activity,
   * not that context.
   */
  public void toActivity(Context context, Class activity, Bundle bundle, boolean isNeedFinish) {
    Intent intent = new Intent(context, activity);
    if(bundle!=null)
      intent.putExtras(bundle);
    context.startActivity(intent);
    if(isNeedFinish)
      finish();
  }

  public void toFragment(String tag, boolean isNeedPageClose) {
    // Fragments are hosted by RootActivityManager, which receives the fragment tag and the same
    // isNeedPageClose extra key that onCreate reads.
    Intent intent = new Intent(this, RootActivityManager.class);
    intent.putExtra("isNeedPageClose", isNeedPageClose);
    intent.putExtra("tag_fragment", tag);
    startActivity(intent);
  }

  public void toFragment(String tag) {
    Intent intent = new Intent(this, RootActivityManager.class);
    intent.putExtra("isNeedPageClose", false);
    intent.putExtra("tag_fragment", tag);
    startActivity(intent);
  }

  public void toFragment(Fragment fragment, boolean isNeedPageClose){
    // Inside a BackFragmentActivity with the flag set, the fragment is added in place; otherwise a
    // BaseFragment is opened by tag in a new RootActivityManager with the flag false, and any
    // other fragment is ignored.
    if(this instanceof BackFragmentActivity && isNeedPageClose)
      ((BackFragmentActivity) this).addFragment(fragment,true,true);
    else
    if(fragment instanceof BaseFragment)
      toFragment(((BaseFragment) fragment).getFragmentTag());
  }

  public void toFragment(Fragment fragment){
    // Defaults isNeedPageClose to true.
    toFragment(fragment, true);
  }

  @Subscribe public void notifyPageClose(NotifyPageClose close) {
    // Matches by simple class name, so any activity with that name closes if either the intent
    // flag or the isNeedPageClose override is true.
    if(close!=null && close.getPageClass().equals(getClass().getSimpleName()))
      if(isNeedPageClose)
        finish();
      else
        if(isNeedPageClose())
          finish();
  }

  /**
   * Subclasses override this to close on a matching NotifyPageClose event even when the launching
   * intent did not ask for it.
   */
  protected boolean isNeedPageClose() {
    return false;
  }

  public boolean needStatusBarInit() {return true;}

  public abstract void showErrorView();

  public abstract void showContentView();
}
