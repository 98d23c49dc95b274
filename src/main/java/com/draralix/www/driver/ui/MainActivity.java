/*
 * Shows the driver's home screen: a drawer with the profile and menu links, a button that starts
 * or stops taking orders, and a list that merges server orders with orders pushed through the
 * event bus. Orders are fetched page by page into one list that the adapter shares. Pushed orders
 * are also kept in a second list, so every reload of page one puts them back on top. A one-second
 * timer counts each pushed order down from 30 seconds and drops it when it runs out. Location or
 * phone permissions are checked before the location service starts, before the service line is
 * called and before an order opens.
 */
package com.draralix.www.driver.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cretin.tools.fanpermission.FanPermissionListener;
import com.cretin.tools.fanpermission.FanPermissionUtils;
import com.google.gson.Gson;
import com.draralix.www.driver.R;
import com.draralix.www.driver.app.KV;
import com.draralix.www.driver.app.data.api.model.ResultModel;
import com.draralix.www.driver.app.data.api.model.event.NotifyNewPushEvent;
import com.draralix.www.driver.app.data.api.model.event.NotifyPageMain;
import com.draralix.www.driver.app.data.api.model.event.NotifyTokenExpired;
import com.draralix.www.driver.app.service.LocationService;
import com.draralix.www.driver.app.service.MainService;
import com.draralix.www.driver.base.BaseActivity;
import com.draralix.www.driver.base.BaseApplication;
import com.draralix.www.driver.databinding.ActivityMainBinding;
import com.draralix.www.driver.di.HttpListener;
import com.draralix.www.driver.manager.UserManager;
import com.draralix.www.driver.model.response.MyOrderListModel;
import com.draralix.www.driver.model.response.PassengerModel;
import com.draralix.www.driver.model.response.PushOrderModel;
import com.draralix.www.driver.model.response.UserInfoModel;
import com.draralix.www.driver.utils.dialog.CommDialogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in the fields below. list is the same object handed to the adapter, so
 * changes to it appear only after a notify call.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    /**
     * Next page to request from the order list endpoint; it is reset to 1 for a full reload and
     * bumped after each successful load.
     */
    private int currentPage = 1;
    /**
     * True while the driver is taking orders. It comes from the trip status, where any value other
     * than 1 counts as started, and setOrderStatus paints the button from it.
     */
    private boolean isStart = false;
    /**
     * Backing list of the adapter: pushed orders sit at its front, followed by server pages in the
     * order they loaded.
     */
    private List<MyOrderListModel.ListBean> list;
    /**
     * Pushed orders that have neither been handled nor expired, newest first; getMainData
     * re-inserts them whenever page one is reloaded.
     */
    private List<MyOrderListModel.ListBean> pushList;
    private RecyclerViewAdapter adapter;
    /**
     * Subscription of the countdown interval, kept so that startTimer can replace it, a tick can
     * stop it and onDestroy can release it.
     */
    private Disposable mDisposable;
    /**
     * Last profile loaded; the service phone label ignores taps until it is set.
     */
    private UserInfoModel userInfoModel;
    /**
     * Index of the pushed order whose id matches a NotifyPageMain event, or -1 when none matches.
     */
    private int pushOrderIndex = -1;

    @Override
    protected void initData() {

    }

    @Override
    protected void refreshPageData() {

    }

    @Override
    protected void initView(View view) {
        hidTitleView();
        showContentView();

        // The content is drawn under a transparent status bar, set by the next two lines, so the
        // header gets top padding equal to the bar height to keep its views below the bar.
        mBinding.headerContainer.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        initLisener();

        // Profile and service phone load here and again in onResume, so returning from another
        // screen refreshes the counts and the button state.
        getUserData();
        getKefuInfo();

        getMainData();
        initAdapter();
        mBinding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page one; getMainData then clears the list and
                // rebuilds it from pushList plus the fresh page.
                currentPage = 1;
                getMainData();
            }
        });

        // Asks for coarse and fine location at startup; the location service is started only after
        // the grant is confirmed.
        FanPermissionUtils.with(this)
                .addPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .addPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .setPermissionsCheckListener(new FanPermissionListener() {
                    @Override
                    public void permissionRequestSuccess() {
                        // Re-checks the coarse permission with the system before touching the
                        // location service, so a success callback without a real grant does
                        // nothing.
                        if (ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        LocationService.getInstance().init(BaseApplication.getApp());
                    }

                    @Override
                    public void permissionRequestFail(String[] grantedPermissions, String[] deniedPermissions, String[] forceDeniedPermissions) {
                        toastHelper.show("授权失败");
                    }
                })
                .createConfig()
                .setForceAllPermissionsGranted(false)
                .setForceDeniedPermissionTips("请前往设置->应用->【" + FanPermissionUtils.getAppName(this) + "】->权限中打开相关权限，否则功能无法正常运行！")
                .buildConfig()
                .startCheckPermission();
    }

    private void getMainData() {
        // Loads one page of 20 orders for currentPage with the signed-in user's token; the other
        // two arguments are passed as they stand. No loading dialog or error view is shown, so
        // each callback must end the refresh spinner itself.
        doNetWorkNoDialogNoErrView(apiService.getMyOrderList(currentPage, 20, 2, 4, UserManager.getToken()), new HttpListener<ResultModel<MyOrderListModel>>() {
            @Override
            public void onData(ResultModel<MyOrderListModel> myOrderListModelResultModel) {
                mBinding.swipeRefresh.setRefreshing(false);
                // On page one the old rows are dropped and the pushed orders are put back first,
                // so they stay on top after a refresh.
                if (currentPage == 1) {
                    list.clear();
                    list.addAll(pushList);
                }
                list.addAll(myOrderListModelResultModel.getData().getList());
                // A short page means the server has no more rows. For example, 20 rows calls
                // loadMoreComplete and the next request is page 2, while 7 rows calls loadMoreEnd;
                // currentPage is bumped in both cases.
                if (myOrderListModelResultModel.getData().getList().size() < 20) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                currentPage++;
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A failure only stops the spinner; list and currentPage are left as they were, so
                // the next load asks for the same page again.
                mBinding.swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFail(ResultModel<MyOrderListModel> resultModel) {
                super.onFail(resultModel);
                mBinding.swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Fetches the service phone number, shows it in the drawer, and binds a click that asks for
     * confirmation and then dials that number.
     */
    private void getKefuInfo() {
        doNetWorkNoDialogNoErrView(apiService.getPassengerDict(), new HttpListener<ResultModel<PassengerModel>>() {
            @Override
            public void onData(ResultModel<PassengerModel> passengerModelResultModel) {
                mBinding.tvMyKefu.setText("客服 " + passengerModelResultModel.getData().getCustomer_service_phone());
                mBinding.tvMyKefu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The call flow is offered only after the user profile has loaded; before
                        // that a tap does nothing.
                        if (userInfoModel != null) {
                            final CommDialogUtils.CommDialog dialog = CommDialogUtils.showCommDialog(MainActivity.this, "提示", "确定要拨打客服电话吗？");
                            dialog.setOnClickListener(new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                                @Override
                                public void onPositiveClickListener(View v) {
                                    // CALL_PHONE is requested at the moment of the call rather
                                    // than at startup.
                                    FanPermissionUtils.with(MainActivity.this)
                                            .addPermissions(android.Manifest.permission.CALL_PHONE)
                                            .setPermissionsCheckListener(new FanPermissionListener() {
                                                @Override
                                                public void permissionRequestSuccess() {
                                                    //打电话授权成功
                                                    if (ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                                        return;
                                                    }
                                                    // Dials the number from this response, the same one
                                                    // shown in the label.
                                                    PhoneUtils.call(passengerModelResultModel.getData().getCustomer_service_phone());
                                                }

                                                @Override
                                                public void permissionRequestFail(String[] grantedPermissions, String[] deniedPermissions, String[] forceDeniedPermissions) {
                                                    toastHelper.show("授权失败");
                                                }
                                            })
                                            .createConfig()
                                            .setForceAllPermissionsGranted(false)
                                            .setForceDeniedPermissionTips("请前往设置->应用->【" + FanPermissionUtils.getAppName(MainActivity.this) + "】->权限中打开相关权限，否则功能无法正常运行！")
                                            .buildConfig()
                                            .startCheckPermission();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
            }
        });
    }

    /**
     * UserManager fetches the profile. On success the avatars, name, totals and today's figures
     * are filled in, and the start button is set to match the trip status.
     */
    private void getUserData() {
        UserManager.loadData(new UserManager.LoadUserInfoListener() {
            @Override
            public void loadDataSuccess(UserInfoModel model) {
                userInfoModel = model;
                // Example: trip status 1 gives isStart false and the button offers to start; any
                // other value, such as 2, gives true and the button offers to stop.
                MainActivity.this.isStart = model.getTrip_status() != 1;
                setOrderStatus();
                // The drawer avatar and the header avatar load the same picture, and each falls
                // back to the default avatar when loading fails.
                Glide.with(MainActivity.this).load(model.getHeader_url()).apply(RequestOptions.errorOf(R.mipmap.default_avatar)).into(mBinding.ivAvatar);
                Glide.with(MainActivity.this).load(model.getHeader_url()).apply(RequestOptions.errorOf(R.mipmap.default_avatar)).into(mBinding.ivAvatarMain);
                mBinding.tvName.setText(model.getName());
                mBinding.tvDingdan.setText("总订单数\n" + model.getOrder_number());
                mBinding.tvShouru.setText("总收入\n" + model.getOrder_amount());
                mBinding.tvJiedan.setText("今日接单 " + model.getToday_total_order());
                mBinding.tvJinri.setText("今日收入 " + model.getToday_total_amout());
            }

            // A failed load leaves the views and userInfoModel unchanged.
            @Override
            public void loadDataFail() {

            }
        });
    }

    private void initLisener() {

        // The header avatar opens the drawer from the left side.
        mBinding.ivAvatarMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.drawer.openDrawer(Gravity.LEFT);
            }
        });
        mBinding.tvMyYijianfankui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedBackActivity.Companion.start(MainActivity.this);
            }
        });
        mBinding.tvYszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy page through RegistXieyiActivity's article-by-URL mode with a
                // fixed page address.
                RegistXieyiActivity.Companion.start(MainActivity.this, RegistXieyiActivity.Companion.getTYPE_ARTICLE_URL(), "隐私政策", "http://app.example/w/a/content?id=136");
            }
        });
        mBinding.tvMyBangzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpListActivity.Companion.start(MainActivity.this);
            }
        });
        mBinding.tvMyXiugaimima.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ForgetPswActivity.Companion.start(MainActivity.this);
            }
        });
        mBinding.tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Logout asks for confirmation first. On confirm it deletes the stored token,
                // closes every activity and opens the login screen.
                final CommDialogUtils.CommDialog dialog = CommDialogUtils.showCommDialog(MainActivity.this, "提示", "确定退出登录吗？");
                dialog.setOnClickListener(new CommDialogUtils.CommDialog.OnPositiveClickListener() {
                    @Override
                    public void onPositiveClickListener(View v) {
                        KV.remove("token");
                        ActivityUtils.finishAllActivities();
                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    }
                });
                dialog.show();
            }
        });
        mBinding.tvMyDingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MyOrderListActivity.class));
            }
        });
        mBinding.tvMyWodezhanghu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, MyAccountActivity.class));
            }
        });
        mBinding.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, UserInfoActivity.class));
            }
        });
        // The profile is reloaded before toggling, so start or stop is chosen from the server's
        // current trip status and not from the last value held here.
        mBinding.tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This loading dialog is closed by startOrder's success callback or by the profile
                // load failure.
                showDialog("加载中...");
                UserManager.loadData(new UserManager.LoadUserInfoListener() {
                    @Override
                    public void loadDataSuccess(UserInfoModel model) {
                        MainActivity.this.isStart = model.getTrip_status() != 1;
                        startOrder();
                    }

                    @Override
                    public void loadDataFail() {
                        stopDialog();
                    }
                });
            }
        });
    }

    /**
     * Toggles order taking. When started it calls stop, otherwise start, and on success it flips
     * isStart, repaints the button and closes the loading dialog.
     */
    private void startOrder() {
        if (isStart) {
            doNetWorkNoDialogNoErrView(apiService.stop(), new HttpListener<ResultModel>() {
                @Override
                public void onData(ResultModel model) {
                    MainActivity.this.isStart = false;
                    setOrderStatus();
                    stopDialog();
                }
            });
        } else {
            doNetWorkNoDialogNoErrView(apiService.start(), new HttpListener<ResultModel>() {
                @Override
                public void onData(ResultModel model) {
                    MainActivity.this.isStart = true;
                    setOrderStatus();
                    stopDialog();
                }
            });
        }
    }

    /**
     * Repaints the toggle from isStart: one round background with white text while started,
     * another with dark text while stopped. The label always offers the opposite action.
     */
    private void setOrderStatus() {
        if (isStart) {
            mBinding.tvStart.setBackgroundResource(R.drawable.shape_round_black_25);
            mBinding.tvStart.setText("结束接单");
            mBinding.tvStart.setTextColor(Color.WHITE);
        } else {
            mBinding.tvStart.setBackgroundResource(R.drawable.shape_round_fed800_25);
            mBinding.tvStart.setText("开始接单");
            mBinding.tvStart.setTextColor(Color.parseColor("#2C303C"));
        }
    }


    /**
     * Binds one order row. convert binds rows in full, while countdown ticks pass a payload so
     * that only the button is rewritten.
     */
    class RecyclerViewAdapter extends BaseQuickAdapter<MyOrderListModel.ListBean, BaseViewHolder> {


        public RecyclerViewAdapter(@Nullable List<MyOrderListModel.ListBean> data) {
            super(R.layout.item_recyclerview_main_order, data);
        }

        /**
         * A non-empty payload comes from the timer's notifyItemChanged, so only the countdown
         * label and the button click are rebound and the rest of the row is left as drawn.
         */
        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, @SuppressLint("RecyclerView") int position, @NonNull List<Object> payloads) {
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position);
            } else {
                // Reads the row straight from list by position, relying on the adapter showing
                // list one to one.
                holder.setText(R.id.tv_btn, "接单(" + list.get(position).getLeftSeconds() + ")");
                holder.getView(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        toJiedan(list.get(position));
                    }
                });
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, MyOrderListModel.ListBean item) {
            helper.setText(R.id.tv_title, item.getOrder_type_zh());
            // An empty start time prints as nothing after its label.
            helper.setText(R.id.tv_info, "出发地：" + item.getStart_address() + "\n目的地：" + item.getEnd_address() + "\n出发时间：" + (TextUtils.isEmpty(item.getStart_time()) ? "" : item.getStart_time()));
            helper.setText(R.id.tv_jine, item.getAmount());
            // Type 1 is a waiting order; for pushed ones the button shows the seconds left, for
            // example 接单(18). Any other type is an accepted order, and its button opens the
            // order's detail.
            if (item.getType() == 1) {
                helper.setText(R.id.tv_tips, "待接单");
                if (item.isPush()) {
                    helper.setText(R.id.tv_btn, "接单(" + item.getLeftSeconds() + ")");
                }
            } else {
                helper.setText(R.id.tv_tips, "已接单");
                helper.setText(R.id.tv_btn, "查看");
            }
            // The button runs the same permission check and routing as a tap on the row.
            helper.getView(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toJiedan(item);
                }
            });
        }
    }

    /**
     * Creates both lists and the adapter over list, sets a vertical layout, enables load-more and
     * wires row taps.
     */
    public void initAdapter() {
        pushList = new ArrayList<>();
        list = new ArrayList<>();
        adapter = new RecyclerViewAdapter(list);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBinding.recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, mBinding.recyclerView);
        // A row tap checks location permissions before calling toJiedan, and toJiedan checks them
        // again before it opens the order.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyOrderListModel.ListBean item = list.get(position);
                FanPermissionUtils.with(MainActivity.this)
                        .addPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                        .addPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                        .setPermissionsCheckListener(new FanPermissionListener() {
                            @Override
                            public void permissionRequestSuccess() {
                                if (ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }

                                // The item is taken at the tap, so a list that changes during the
                                // permission flow does not shift it.
                                toJiedan(item);
                            }

                            @Override
                            public void permissionRequestFail(String[] grantedPermissions, String[] deniedPermissions, String[] forceDeniedPermissions) {
                                toastHelper.show("授权失败");
                            }
                        })
                        .createConfig()
                        .setForceAllPermissionsGranted(false)
                        .setForceDeniedPermissionTips("请前往设置->应用->【" + FanPermissionUtils.getAppName(MainActivity.this) + "】->权限中打开相关权限，否则功能无法正常运行！")
                        .buildConfig()
                        .startCheckPermission();
            }
        });
    }

    /**
     * Opens an order once location permission is in place. It starts the location service, then
     * sends waiting orders (type 1) to JiedanActivity with the whole item and any other type to
     * JiedaningActivity with only the id.
     */
    private void toJiedan(final MyOrderListModel.ListBean item) {
        FanPermissionUtils.with(MainActivity.this)
                .addPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
                .addPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                .setPermissionsCheckListener(new FanPermissionListener() {
                    @Override
                    public void permissionRequestSuccess() {
                        // This gate checks fine location, while the startup and row-tap gates
                        // check coarse.
                        if (ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        LocationService.getInstance().init(BaseApplication.getApp());
                        if (item.getType() == 1) {
                            JiedanActivity.Companion.start(MainActivity.this, item);
                        } else {
                            JiedaningActivity.Companion.start(MainActivity.this, item.getId());
                        }
                    }

                    @Override
                    public void permissionRequestFail(String[] grantedPermissions, String[] deniedPermissions, String[] forceDeniedPermissions) {
                        toastHelper.show("授权失败");
                    }
                })
                .createConfig()
                .setForceAllPermissionsGranted(false)
                .setForceDeniedPermissionTips("请前往设置->应用->【" + FanPermissionUtils.getAppName(this) + "】->权限中打开相关权限，否则功能无法正常运行！")
                .buildConfig()
                .startCheckPermission();
    }

    /**
     * Time of the last back press that showed the exit hint; 0 until the first press, so the first
     * press always shows the hint.
     */
    private long lastBackTime;

    //重写按返回键的事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key counts; the repeats sent while the key is held
        // are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long currentTime = System.currentTimeMillis();
            // Two presses within one second close the screen. Example: a press at 10,000 ms stores
            // that time and shows the hint. A press at 10,800 ms calls finish, while one at 11,500
            // ms shows the hint again and restarts the window.
            if (currentTime - lastBackTime > 1000) {
                lastBackTime = currentTime;
                toastHelper.show("再按一次退出程序");
            } else {
                finish();
            }
            // The back key is consumed in both branches, so the default back handling never runs
            // for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * Each time the screen returns to the front, this starts MainService if it is not running,
     * reloads the profile and service phone, and restarts location updates.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkMainServiceRunning();

        getUserData();
        getKefuInfo();
        LocationService.getInstance().reStartLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so that its ticks no longer touch list or the adapter after the
        // screen is gone.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // MainService is started from onResume and stopped here, so it runs alongside this screen.
        stopService(new Intent(this, MainService.class));
    }

    /**
     * Turns a pushed order into a row. The fields are copied into a new item that is marked as
     * pushed and waiting (type 1) and stamped with the current time, which the countdown measures
     * from.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(NotifyNewPushEvent event) {
        if (event == null) {
            return;
        }
        PushOrderModel.DataBean data = event.getData();
        Log.e("HHH", new Gson().toJson(data));
        if (data != null) {
            MyOrderListModel.ListBean item = new MyOrderListModel.ListBean();

            item.setTrip_status_zh(data.getType_zh());
            item.setStart_address(data.getStart_address());
            item.setStart_location(data.getStart_location());
            item.setEnd_address(data.getEnd_address());
            item.setEnd_location(data.getEnd_location());
            item.setAmount(data.getAmount());
            item.setPush(true);
            item.setStartTime(System.currentTimeMillis());
            item.setOrder_type(data.getType());
            item.setOrder_type_zh(data.getType_zh());
            item.setType(1);
            item.setId(data.getOrderID());
            // The item goes to index 0 of both lists, so it is shown first now and stays first
            // after the next page-one reload.
            pushList.add(0, item);
            list.add(0, item);
            // Each push marks the list as fully loaded.
            adapter.loadMoreEnd();
            adapter.notifyDataSetChanged();
            // Restarts the countdown; startTimer drops any running interval, so one interval
            // serves all pushed rows.
            startTimer();
        }
    }

    @Subscribe
    public void event(NotifyPageMain event) {
        // Handles a change to one order. The pushed copy with the same id, if any, is removed, and
        // the list is reloaded from page one so the server's current state replaces it. If several
        // pushed rows share the id, only the last index found is removed.
        pushOrderIndex = -1;
        for (int i = 0; i < pushList.size(); i++) {
            if (event.getId() == pushList.get(i).getId()) {
                pushOrderIndex = i;
            }
        }
        if (pushOrderIndex != -1) {
            pushList.remove(pushOrderIndex);
        }
        currentPage = 1;
        getMainData();
    }

    /**
     * Ticks once per second on the main thread. Each tick recomputes every pushed row's remaining
     * time from its start stamp, so a late or skipped tick does not make the count drift.
     */
    private void startTimer() {
        // Disposing the old subscription first keeps at most one interval alive; onSubscribe
        // stores the new one.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        boolean isNo = false;

                        for (int i = 0; i < list.size(); i++) {
                            MyOrderListModel.ListBean item = list.get(i);
                            if (item.isPush()) {
                                // Whole seconds since the push. Example: a row stamped 12,500 ms
                                // ago gives 12, so 18 seconds are left; once 30 or more have
                                // passed, the value reaches 0 or below and the row expires.
                                int miao = (int) ((System.currentTimeMillis() - list.get(i).getStartTime()) / 1000);
                                list.get(i).setLeftSeconds(30 - miao);
                                // An expired row is removed from pushList by id and from list. The
                                // loop then breaks, so at most one row expires per tick, and the
                                // other rows are updated on the next tick.
                                if (30 - miao <= 0) {
                                    isNo = true;
                                    for (int j = 0; j < pushList.size(); j++) {
                                        if (list.get(i).getId() == pushList.get(j).getId()) {
                                            pushList.remove(pushList.get(j));
                                        }
                                    }
                                    list.remove(list.get(i));
                                    break;
                                } else {
                                    // The payload routes the update to the partial bind, so only
                                    // the button text changes.
                                    adapter.notifyItemChanged(i, "ssss");
                                }
                            }
                        }
                        // Removing a row shifts the positions after it, so a full refresh is done
                        // instead of item updates.
                        if (isNo) {
                            adapter.notifyDataSetChanged();
                        }

                        // 没有剩余的推送订单时停止计时
                        boolean isNo2 = false;
                        for (MyOrderListModel.ListBean item : list) {
                            if (item.isPush()) {
                                isNo2 = true;
                                break;
                            }
                        }
                        if (!isNo2) {
                            mDisposable.dispose();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Starts MainService only when ServiceUtils reports that it is not running. Any exception from
     * the check is printed, and the screen carries on.
     */
    private void checkMainServiceRunning() {
        try {
            boolean serviceRunning = ServiceUtils.isServiceRunning(MainService.class);
            if (!serviceRunning) {
                startService(new Intent(this, MainService.class));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * On token expiry every activity is closed and the login screen starts in a fresh task through
     * CLEAR_TASK with NEW_TASK, followed by a short notice.
     */
    @Subscribe
    public void event(NotifyTokenExpired event) {
        ActivityUtils.finishAllActivities();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        ToastUtils.showShort("登录失效，请重新登录");
    }

}
