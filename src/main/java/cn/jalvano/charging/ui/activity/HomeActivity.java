/*
 * Main screen of a charging-station finder: a map with clustered station markers, a sortable
 * station list, and a login-gated navigation drawer. onCreate binds views, creates the presenter
 * and geocoder, then starts the location client. Each location callback records the fix
 * (locateSuccess) or geocodes a default city, and then loadStations() asks the presenter for
 * stations. The presenter answers through loadStations(list, flag), which fills the cluster
 * markers and the list. mCurrentCity and mRequestedCity are compared so that a city is requested
 * only once. MApplication's static fields carry the fix and login state, and the city, screening
 * and search screens report back through onActivityResult.
 */
package cn.jalvano.charging.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jalvano.charging.R;
import cn.jalvano.charging.adapter.HomeAdapter;
import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.base.CheckPermissionsActivity;
import cn.jalvano.charging.listener.ShowInMapListener;
import cn.jalvano.charging.ui.model.entity.ChargeModel;
import cn.jalvano.charging.ui.model.entity.PowerStation;
import cn.jalvano.charging.ui.model.entity.User;
import cn.jalvano.charging.ui.presenter.HomePresenter;
import cn.jalvano.charging.ui.view.IHomeView;
import cn.jalvano.charging.util.AppUtil;
import cn.jalvano.charging.util.StatusBarUtil;
import cn.jalvano.libs.tools.ActivityTack;
import cn.jalvano.libs.tools.LogUtil;
import cn.jalvano.libs.tools.SingleToast;
import cn.jalvano.libs.view.CircleImageView;
import cn.jalvano.libs.view.Dialogs;
import cn.jalvano.libs.view.ProgressAlertDialog;
import cn.jalvano.libs.view.zlistview.SimpleFooter;
import cn.jalvano.libs.view.zlistview.SimpleHeader;
import cn.jalvano.libs.view.zlistview.ZrcListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.squareup.picasso.Picasso;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeActivity extends CheckPermissionsActivity implements BaiduMap.OnMapLoadedCallback, IHomeView, OnGetGeoCoderResultListener,ShowInMapListener {
    MapView mMapView = null;
    BaiduMap mBaiduMap;
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Starts true. Only the first fix recentres the camera, and the loading dialog shows only
     * while this is true. It is cleared by locateSuccess and by a CHENGED station load.
     */
    boolean isFirstLoc = true;// 是否首次定位


    MapStatus ms;
    LocationClient mLocClient;
    private MyLocationData locData;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    /**
     * City sent with every station request. It is set by a location fix, by the fallback in
     * MyLocationListenner, and by the city picker.
     */
    private String mCurrentCity = "";
    /**
     * Last city a station request was sent for. loadStations() and onGetGeoCodeResult skip the
     * request while it equals mCurrentCity.
     */
    private String mRequestedCity = "";
    DrawerLayout drawer = null;
    NavigationView navigationView = null;
    private View headView = null;
    CircleImageView mNavIv = null;
    View mNavWallet = null;
    View mNavOrder = null;
    View mNavCar = null;
    View mNavMessage = null;
    View mNavLinkServer = null;
    View mNavSetting = null;
    TextView mNavAccount = null;
    TextView mNavName = null;
    @Bind(R.id.home_map_list)
    ImageView mRightIv = null;
    @Bind(R.id.home_city)
    TextView mHomeCity = null;
    ZrcListView mListView = null;
    @Bind(R.id.home_map_charge)
    View mChargeing;
    /**
     * Backs mAdapter. loadStations(list, flag) replaces it with the presenter's list, so every
     * later change is followed by mAdapter.refesh(mDatas) to hand the adapter the current
     * reference.
     */
    List<PowerStation> mDatas = new ArrayList<>();
    HomeAdapter mAdapter = null;
    View mLineDistance;
    View mLinePrice;
    View mLineScreen;
    View mViewDistance;
    View mViewPrice;
    View mViewScreen;
    View mContentMapView;
    View mContentView;
    TextView mTvDistance;
    TextView mTvPrice;
    TextView mTvScreen;
    private ClusterManager<MyItem> mClusterManager;
    HomePresenter presenter=null;
    /**
     * Marker for the user's own position. locateSuccess removes it before adding a new one, so
     * only one is shown.
     */
    Overlay mLocationMarker=null;
    GeoCoder mSearch = null; // 搜索模块

    ProgressAlertDialog progressAlertDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must follow setContentView, because binding looks up ids in the layout inflated there.
        ButterKnife.bind(this);
        presenter = new HomePresenter(this);
        // Turns a city name into coordinates. Results arrive in onGetGeoCodeResult.
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        // initViews assigns drawer, which the status-bar call uses next. initBaiduMap needs
        // mMapView, which initViews also sets.
        initViews();
        StatusBarUtil.setColorForDrawerLayout(HomeActivity.this, drawer, getResources().getColor(R.color.colorPrimary), 0);
        StatusBarUtil.StatusBarLightMode(this, true);


        initBaiduMap();
    }


    /**
     * Drawer header views are reached through the NavigationView's first header, not the activity
     * layout. The screen starts with the map shown and the list hidden, and click() on
     * home_map_list switches between them.
     */
    private void initViews() {
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        mMapView = (MapView) findViewById(R.id.bmapView);
        headView = navigationView.getHeaderView(0);
        mNavIv = (CircleImageView) headView.findViewById(R.id.nav_head);
        mNavName = (TextView) headView.findViewById(R.id.nav_name);
        mNavWallet = headView.findViewById(R.id.nav_wallet);
        mNavOrder = headView.findViewById(R.id.nav_order);
        mNavCar = headView.findViewById(R.id.nav_car);
        mNavMessage = headView.findViewById(R.id.nav_msg);
        mNavLinkServer = headView.findViewById(R.id.nav_link_server);
        mNavSetting = headView.findViewById(R.id.nav_setting);
        mNavAccount = (TextView) headView.findViewById(R.id.nav_account);
        mNavIv.setOnClickListener(myOnClickListener);
        mNavWallet.setOnClickListener(myOnClickListener);
        mNavOrder.setOnClickListener(myOnClickListener);
        mNavCar.setOnClickListener(myOnClickListener);
        mNavMessage.setOnClickListener(myOnClickListener);
        mNavLinkServer.setOnClickListener(myOnClickListener);
        mNavSetting.setOnClickListener(myOnClickListener);
        mListView=(ZrcListView) findViewById(R.id.home_content_list);
        mLineDistance=findViewById(R.id.line_home_content_distance);
        mLinePrice=findViewById(R.id.line_home_content_price);
        mLineScreen=findViewById(R.id.line_home_content_screen);
        mViewDistance=findViewById(R.id.home_content_distance);
        mViewPrice=findViewById(R.id.home_content_price);
        mViewScreen=findViewById(R.id.home_content_screen);
        mTvDistance=(TextView)findViewById(R.id.tv_content_distance);
        mTvPrice=(TextView)findViewById(R.id.tv_content_price);
        mTvScreen=(TextView)findViewById(R.id.tv_content_screen);
        mContentView=findViewById(R.id.home_content_list_view);
        mContentMapView=findViewById(R.id.home_content_map);
        mContentMapView.setVisibility(View.VISIBLE);
        mContentView.setVisibility(View.GONE);
        initList();
    }

    @OnClick({R.id.home_content_distance,R.id.home_content_price,R.id.home_content_screen})
    public void clickTitle(View v){
        switch (v.getId()){
            case  R.id.home_content_distance:
                if(mLineDistance.getVisibility()== View.INVISIBLE){
                    mLineDistance.setVisibility(View.VISIBLE);
                    mLinePrice.setVisibility(View.INVISIBLE);
                    mLineScreen.setVisibility(View.INVISIBLE);
                    mTvDistance.setTextColor(getResources().getColor(R.color.main_text_color));
                    mTvPrice.setTextColor(getResources().getColor(R.color.grey1));
                    mTvScreen.setTextColor(getResources().getColor(R.color.grey1));
                    Collections.sort(mDatas, distanceComparator);
                    mAdapter.refesh(mDatas);
                }
                break;
            case  R.id.home_content_price:
               if( mLinePrice.getVisibility()== View.INVISIBLE){
                   mLineDistance.setVisibility(View.INVISIBLE);
                   mLinePrice.setVisibility(View.VISIBLE);
                   mLineScreen.setVisibility(View.INVISIBLE);
                   mTvDistance.setTextColor(getResources().getColor(R.color.grey1));
                   mTvPrice.setTextColor(getResources().getColor(R.color.main_text_color));
                   mTvScreen.setTextColor(getResources().getColor(R.color.grey1));
                   Collections.sort(mDatas,priceComparator);
                   mAdapter.refesh(mDatas);
               }
                break;
            case  R.id.home_content_screen:
                Intent intent = new Intent(this,ScreeningActivity.class);
                startActivityForResult(intent, SCREEN);
                break;
        }
    }

    private void initList() {
        // 添加下拉刷新头布局
        SimpleHeader header = new SimpleHeader(this);
        header.setTextColor(0xffffda44);
        header.setCircleColor(0xffffda44);
        mListView.setHeadable(header);
        // 添加加载更多尾布局
        SimpleFooter footer = new SimpleFooter(this);
        footer.setCircleColor(0xffffda44);
        mListView.setFootable(footer);
        // The adapter gets mDatas' current reference. Later replacements of mDatas reach it only
        // through refesh.
        mAdapter = new HomeAdapter(this, mDatas,this);
        mListView.setAdapter(mAdapter);

        // 第一次启动加载数据
        mListView.startLoadMore();

        // 设置下拉刷新的监听
        mListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {
            @Override
            public void onStart() {
                onRefresh();
            }
        });

        // 设置列表项点击监听
        mListView.setOnItemClickListener(new ZrcListView.OnItemClickListener() {
            @Override
            public void onItemClick(ZrcListView parent, View view, int position, long id) {
               PowerStation ps= mDatas.get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ps",ps);
                startActivityWithData(HomeActivity.this, PileDetailActivity.class,bundle);


            }
        });
    }

    /**
     * 刷新
     */
    private void onRefresh() {
        presenter.getPowerStations(mCurrentCity, String.valueOf(MApplication.mLoclongitude),
                String.valueOf(MApplication.mLoclatitude), rechargeType, operator, others, "",CHENGED);
    }

    /**
     * 加载更多
     */
    private void onLoadMore() {
        mAdapter.refesh(mDatas);
        mListView.setLoadMoreSuccess(); // 加载更多成功
    }

    private void initBaiduMap() {
        mBaiduMap = mMapView.getMap();
        // Fixed starting camera at zoom 8, shown until onMapLoaded or a fix moves it.
        ms = new MapStatus.Builder().target(new LatLng(39.914935, 116.403119)).zoom(8.0f).build();
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));
        mMapView.showZoomControls(false);


        mClusterManager = new ClusterManager<MyItem>(this, mBaiduMap);
        // Passing map status changes and marker clicks to the cluster manager lets it recluster on
        // pan or zoom and dispatch taps to the two listeners below.
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        mBaiduMap.setOnMarkerClickListener(mClusterManager);

        /**
         * 设置簇点的点击事件监听者
         */
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            // Zooms in one level, never past the maximum. For example, a cluster tapped at zoom 14
            // under a higher maximum moves the map to 15. Returning false leaves the event
            // unconsumed.
            public boolean onClusterClick(Cluster<MyItem> cluster) {

                float maxLevel = mBaiduMap.getMaxZoomLevel(); // 缩放的最大级数
                float curLevel = mBaiduMap.getMapStatus().zoom; // 当前地图缩放的级别
                if (curLevel < maxLevel) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(curLevel + 1).build()));
                }
                return false;
            }
        });
        /**
         * 设置聚合点单击监听
         */
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem item) {
                // Items built in loadStations(list, flag) always carry a station. The null check
                // covers items made otherwise.
                PowerStation ps = item.getmPowerStation();
                if (ps != null) {
                    showStation(ps);
                }
                return false;
            }
        });
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this); // 声明LocationClient类
        LocationClientOption option = new LocationClientOption();
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.FOLLOWING, true, null));
        option.setOpenGps(false); // 不打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // 1000*60*60*24 = 86,400,000 ms, so periodic fixes come at most once a day. Other fixes
        // come from requestLocation on the locate button.
        option.setScanSpan(1000 * 60 * 60 * 24);
        // 需要地址信息
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        mLocClient.setLocOption(option);
        mLocClient.registerLocationListener(myListener); //注册监听
        // From here on, fixes arrive in MyLocationListenner.onReceiveLocation.
        mLocClient.start();
    }

    /**
     * The dialog's location action leads to the navigation-app chooser. Its confirm action opens
     * PileDetailActivity with the station serialized under "ps", the same key the list item click
     * uses.
     */
    private void showStation(final PowerStation ps) {
        Dialogs.showPowerStation(HomeActivity.this,ps,new Dialogs.DialogStationClickListener(){

            @Override
            public void cancel() {

            }

            @Override
            public void location(final PowerStation ps1) {
                showChooseMap(ps1.latitude,ps1.longitude,ps1.stationName);
            }

            @Override
            public void confirm(PowerStation ps1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("ps",ps1);
                startActivityWithData(HomeActivity.this, PileDetailActivity.class,bundle);
            }
        });
    }

    /**
     * The choice is matched by text against the string array: entry 0 builds an intent: URI for
     * the com.baidu.BaiduMap app, and entry 1 builds a view intent bound to the
     * com.autonavi.minimap package. The route starts at MApplication.mLoclatitude/mLoclongitude,
     * so when either is 0 only a toast appears and nothing is launched.
     */
    protected void showChooseMap(double latitude,double longitude,String stationName){
        final String[] items = getResources().getStringArray(R.array.choose_map);
        String title = getString(R.string.choose_map_title);
        Dialogs.showListDialog(HomeActivity.this,title,items,new Dialogs.DialogItemClickListener() {
            @Override
            public void confirm(String result) {
                if(MApplication.mLoclatitude!=0&&MApplication.mLoclongitude!=0) {
                    if (items[0].equals(result)) {
                        try {
                            // Intent.getIntent parses the intent: URI, including its scheme and
                            // package parts, into an Intent. The station name is Uri.encode'd so
                            // characters such as '&' or '|' cannot split the query. A parse
                            // failure is only printed.
                            Intent intent = Intent.getIntent("intent://map/direction?" +
                                    "origin=latlng:" + MApplication.mLoclatitude + "," + MApplication.mLoclongitude + "|name:我的位置" + //起点
                                    "&destination=latlng:" + latitude + "," + longitude + "|name:"+Uri.encode(stationName)+ //终点
                                    "&mode=driving&" +          //导航路线方式
                                    "region="+MApplication.city+"&" +
                                    "referer=Autohome|GasStation#" +   // 应用名称
                                    "Intent;" +
                                    "scheme=bdapp;" +
                                    "package=com.baidu.BaiduMap;" +
                                    "end");
                            // Checking for the app first turns a missing app into a toast instead
                            // of a failed startActivity.
                            if (AppUtil.isInstallByread("com.baidu.BaiduMap")) {
                                startActivity(intent); //启动调用
                            } else {
                                toast("您还没有安装百度地图客户端");
                            }
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    } else if (items[1].equals(result)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("androidamap://navi?sourceApplication=高盛通订场平台&poiname="+Uri.encode(stationName)+"&lat=" + latitude + "&lon=" + longitude + "&dev=1&style=2"));
                        // setPackage limits resolution to that one app, which the install check
                        // below guards.
                        intent.setPackage("com.autonavi.minimap");
                        if (AppUtil.isInstallByread("com.autonavi.minimap")) {
                            startActivity(intent); //启动调用
                        } else {
                            toast("您还没有安装高德地图客户端");
                        }
                    }
                }else{
                    toast("定位失败无法规划路线");
                }
            }
        });
    }

    private void showDetail() {
        Dialogs.showChargingCar(HomeActivity.this, new Dialogs.DialogClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
            }
        });
    }

    private void showMonitor(final ChargeModel cm) {
        Dialogs.showChargeMonitor(HomeActivity.this, cm, new Dialogs.DialogClickListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void confirm() {
            }
        });
    }

    @OnClick(R.id.home_qrcode)
    public void scan(View view) {
        if(MApplication.islogin&& MApplication.user!=null) {
            startActivityWithNoData(HomeActivity.this, ScanCodeActivity.class);
        }else {
            startActivityWithNoData(this, LoginActivity.class);
        }
    }

    @OnClick({R.id.home_map_screen, R.id.home_map_locate,R.id.home_map_refesh,R.id.home_map_narrow,R.id.home_map_add,R.id.home_map_charge})
    public void clickMapView(View v) {
        switch (v.getId()) {
            case R.id.home_map_screen:
                Intent intent = new Intent(this,ScreeningActivity.class);
                startActivityForResult(intent, SCREEN);
                break;
            case R.id.home_map_locate:
                // Asks for another fix. After the first fix isFirstLoc is false, so the camera
                // stays where it is, and stations are fetched again only if the city changed.
                mLocClient.requestLocation();
                break;
            case R.id.home_map_refesh:
                presenter.getPowerStations(mCurrentCity, String.valueOf(MApplication.mLoclongitude),
                        String.valueOf(MApplication.mLoclatitude), rechargeType, operator, others, "",CHENGED);
                break;
            case R.id.home_map_narrow:
                float minLevel = mBaiduMap.getMinZoomLevel(); // 缩放的最小级数
                float curLevel = mBaiduMap.getMapStatus().zoom; // 当前地图缩放的级别
                // Steps out one level, never below the minimum. For example, zoom 14 becomes 13.
                if (curLevel > minLevel) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(curLevel - 1).build()));
                }
                break;
            case R.id.home_map_add:
                 float maxLevel = mBaiduMap.getMaxZoomLevel(); // 缩放的最大级数
                curLevel = mBaiduMap.getMapStatus().zoom; // 当前地图缩放的级别
                if (curLevel < maxLevel) {
                    mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(curLevel + 1).build()));
                }
                break;
            case R.id.home_map_charge:
                // cm is loaded in onResume, and this button is visible only when that load found a
                // record.
                showMonitor(cm);
                break;
        }
    }


    @OnClick({R.id.home_head_img, R.id.home_search, R.id.home_map_list, R.id.home_city})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.home_head_img:
                if (MApplication.islogin && MApplication.user != null)
                    drawer.openDrawer(GravityCompat.START);
                else
                    startActivityWithNoData(this, LoginActivity.class);
                break;
            case R.id.home_city:
                Intent i = new Intent(this,CityChoiceActivity.class);
                startActivityForResult(i, CHOOSE_CITY);
                break;
            case R.id.home_search:
                // The static field receives the same list reference, not a copy, and the chosen
                // station comes back under SEARCH.
                SearchActivity. mAllDatas=mDatas;
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("city", mCurrentCity);
                startActivityForResult(intent, SEARCH);
                break;
            case R.id.home_map_list:
                // Switches between map and list. The icon always shows the mode a tap would switch
                // to.
                if (mContentMapView.getVisibility() == View.VISIBLE) {
                    mContentMapView.setVisibility(View.GONE);
                    mContentView.setVisibility(View.VISIBLE);
                    Picasso.with(this).load(R.mipmap.map_).into(mRightIv);
                } else {
                    mContentMapView.setVisibility(View.VISIBLE);
                    mContentView.setVisibility(View.GONE);
                    Picasso.with(this).load(R.mipmap.list_).into(mRightIv);
                }
                break;
        }
    }

    /**
     * 返回结果回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果回调
     * @param data        结果数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_CITY:
                    String city = (String) data.getExtras().get("city");
                    if (!TextUtils.isEmpty(city)) {
                        LogUtil.info(city);
                        mCurrentCity = city;
                        mHomeCity.setText(mCurrentCity);
                        MApplication.city = mCurrentCity;
                        // onGetGeoCodeResult then moves the camera to the city and requests
                        // stations when the city differs from mRequestedCity.
                        mSearch.geocode(new GeoCodeOption().city(
                                mCurrentCity).address(mCurrentCity));
                    }
                    break;
                case SCREEN:
                    Bundle bundle = data.getExtras();
                    // Filters are kept in fields, so every later request (refresh, city change)
                    // reuses them.
                    rechargeType = (String)bundle.get("rechargeType");
                    operator = (String)bundle.get("operator");
                    others = (String)bundle.get("others");
                    presenter.getPowerStations(mCurrentCity, String.valueOf(MApplication.mLoclongitude),
                            String.valueOf(MApplication.mLoclatitude), rechargeType, operator, others, "",CHENGED);
                    break;
                case SEARCH:
                    PowerStation ps = (PowerStation)data.getExtras().get("ps");
                    if(ps!=null){
                        // Looks for an existing entry by psId so that the chosen station moves to
                        // the front instead of appearing twice (the loaded entry, which keeps the
                        // prices and piles a history copy lacks). If none is found, it is inserted
                        // at the front.
                        int postion=-1;
                        if(mDatas==null||mDatas.size()==0){
                            postion=-1;
                        }else{
                            for(int i=0;i<mDatas.size();i++){
                                if(ps.psId==mDatas.get(i).psId){
                                    postion=i;
                                    break;
                                }
                            }
                        }
                        // Example: ids [5,7,9] with a chosen id of 9 gives postion 2, and the list
                        // becomes [9,5,7]. A chosen id of 3 finds nothing and gives [3,5,7,9].
                        if(postion==-1){
                            mDatas.add(0,ps);
                        }else{
                            mDatas.add(0,mDatas.remove(postion));
                        }
                        mAdapter.refesh(mDatas);
                        // Centres on the chosen station at zoom 14, the same zoom used for fixes
                        // and geocode results.
                        LatLng point = new LatLng(ps.latitude, ps.longitude);
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(point).zoom(14f);
                        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        //退出时销毁定位
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
        mSearch.destroy();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
        mMapView = null;
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
        try {
            cm = dbManager.findFirst(ChargeModel.class);
            if(cm!=null){
                mChargeing.setVisibility(View.VISIBLE);
            }else{
                mChargeing.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }
        if (MApplication.islogin && MApplication.user != null) {
            mNavAccount.setText(MApplication.user.balance + "元");
            LogUtil.info(MApplication.user.balance + "元");
            presenter.getUserData();
        } else {
            Picasso.with(this).load(R.mipmap.default_head).into(mNavIv);
            mNavName.setText("云致充用户");
            mNavAccount.setText("0.0元");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();

    }

    @Override
    public void onMapLoaded() {
        ms = new MapStatus.Builder().zoom(9.0f).build();
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(ms));

    }

    /**
     * Adds eight cluster items at fixed coordinates, each with a new empty PowerStation.
     */
    public void addMarkers() {
        LatLng llA = new LatLng(39.963175, 116.400244);
        LatLng llB = new LatLng(39.942821, 116.369199);
        LatLng llC = new LatLng(39.939723, 116.425541);
        LatLng llD = new LatLng(39.906965, 116.401394);
        LatLng llE = new LatLng(39.956965, 116.331394);
        LatLng llF = new LatLng(39.886965, 116.441394);
        LatLng llG = new LatLng(39.996965, 116.411394);
        LatLng llH = new LatLng(39.886965, 116.411394);
        List<MyItem> items = new ArrayList<MyItem>();
        items.add(new MyItem(llA, new PowerStation()));
        items.add(new MyItem(llB, new PowerStation()));
        items.add(new MyItem(llC, new PowerStation()));
        items.add(new MyItem(llD, new PowerStation()));
        items.add(new MyItem(llE, new PowerStation()));
        items.add(new MyItem(llF, new PowerStation()));
        items.add(new MyItem(llG, new PowerStation()));
        items.add(new MyItem(llH, new PowerStation()));
        mClusterManager.addItems(items);
    }

    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showLoading() {
        if(progressAlertDialog==null){
            progressAlertDialog = new ProgressAlertDialog(HomeActivity.this);
        }
        if(isFirstLoc) {
            progressAlertDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(progressAlertDialog!=null){
            progressAlertDialog.dismiss();
        }

    }

    @Override
    public void toast(String msg) {
       new SingleToast(this).showButtomToast(msg);
    }

    @Override
    public void toast(int id) {
        new SingleToast(this).showButtomToast(id);
    }

    @Override
    public String getUserToken() {
        // Returns the logged-in user's cuId, or "" when logged out or the profile is missing.
        return (MApplication.islogin&& MApplication.user!=null)?MApplication.user.cuId:"";
    }

    @Override
    public void showError(String err) {
        toast(err);
    }

    @Override
    public void loadStations(List<PowerStation> list,int isChange) {
        if(list==null){
            mDatas.clear();
            mAdapter.refesh(mDatas);
            mListView.setRefreshSuccess();
        }else{
            if(isChange!=NOCHENGED) {//需要刷新地图
                mBaiduMap.clear();
                mClusterManager.clearItems();
                LatLng point = new LatLng(mCurrentLat, mCurrentLon);
                isFirstLoc = false;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(14f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

            }
                List<MyItem> items = new ArrayList<MyItem>();
                for(int i=0;i<list.size();i++){
                    LatLng ll = new LatLng(list.get(i).latitude,list.get(i).longitude);
                    items.add(new MyItem(ll,list.get(i)));
                }
                mClusterManager.addItems(items);

            // mDatas now points at the presenter's list, and the sort below reorders that list in
            // place.
            mDatas=list;

            mLineDistance.setVisibility(View.VISIBLE);
            mLinePrice.setVisibility(View.INVISIBLE);
            mLineScreen.setVisibility(View.INVISIBLE);
            mTvDistance.setTextColor(getResources().getColor(R.color.main_text_color));
            mTvPrice.setTextColor(getResources().getColor(R.color.grey1));
            mTvScreen.setTextColor(getResources().getColor(R.color.grey1));
            Collections.sort(mDatas, distanceComparator);
            mAdapter.refesh(mDatas);
            mListView.setRefreshSuccess();
        }
    }

    @Override
    public void loadUserData(User user) {
        try {
            dbManager.saveOrUpdate(user);
            MApplication.user = user;
            if(TextUtils.isEmpty(user.face)){
                Picasso.with(this).load(R.mipmap.default_head).into(mNavIv);
            }else {
                Picasso.with(this).load(user.face).error(R.mipmap.default_head).into(mNavIv);
            }
            mNavName.setText(user.userName);
            mNavAccount.setText(user.balance + "元");
        }catch (Exception e){

        }

    }

    @Override
    public void showInLocation(double latitude, double longitude, String stationName) {
        showChooseMap(latitude,longitude,stationName);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            LatLng ll = geoCodeResult.getLocation();
            mCurrentLon = ll.longitude;
            mCurrentLat = ll.latitude;
            MApplication.latitude = mCurrentLat;
            MApplication.longitude = mCurrentLon;

            LatLng point = new LatLng(mCurrentLat, mCurrentLon);
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(point).zoom(14f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            if(TextUtils.equals(mRequestedCity, mCurrentCity)){
                LogUtil.info("不需要重新获取充电站");
            }else{
                mRequestedCity = mCurrentCity;
                presenter.getPowerStations(mCurrentCity, String.valueOf(MApplication.mLoclongitude),
                        String.valueOf(MApplication.mLoclatitude), rechargeType, operator, others, "",CHENGED);
            }
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {

    }

    /**
     * Request codes matched in onActivityResult.
     */
    public static final int CHOOSE_CITY = 10;
    public static final int SCREEN = 11;
    public static final int SEARCH = 12;
    /**
     * Flag passed through the presenter back to loadStations(list, flag): CHENGED resets and
     * recentres the map, NOCHENGED keeps it.
     */
    public static final int CHENGED = 111;
    public static final int NOCHENGED = 112;


    /**
     * Runs after every location callback and uses NOCHENGED, since locateSuccess has already
     * placed the camera. In the fallback branch it sets mRequestedCity before the geocode result
     * arrives, so that result does not request again.
     */
    private void loadStations(){
        if(TextUtils.equals(mRequestedCity, mCurrentCity)){
            LogUtil.info("不需要重新获取充电站");
        }else{
            mRequestedCity = mCurrentCity;
            presenter.getPowerStations(mCurrentCity, String.valueOf(MApplication.mLoclongitude),
                    String.valueOf(MApplication.mLoclatitude), rechargeType, operator, others, "",NOCHENGED);
        }
    }

    /**
     * Copies the fix into the activity fields and MApplication's statics.
     * mLoclatitude/mLoclongitude are the ones later used as the navigation origin and sent in
     * station requests. mCurrentCity is set here before loadStations() compares it.
     */
    private void locateSuccess(BDLocation location){
        mCurrentLat = location.getLatitude();
        mCurrentLon = location.getLongitude();
        mCurrentCity = location.getCity();
        MApplication.location = location;
        MApplication.latitude = location.getLatitude();
        MApplication.longitude = location.getLongitude();
        MApplication.city = location.getCity();
        MApplication.province = location.getProvince();
        MApplication.mLocCity = mCurrentCity;
        MApplication.mLoclatitude = location.getLatitude();
        MApplication.mLoclongitude = location.getLongitude();
        mHomeCity.setText(mCurrentCity);
        LogUtil.info("定位到了" + mCurrentCity);
        LogUtil.info("longitude==>" + mCurrentLon);
        locData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(mCurrentDirection).latitude(mCurrentLat)
                .longitude(mCurrentLon).build();
        mBaiduMap.setMyLocationData(locData);
        LatLng point = new LatLng(mCurrentLat, mCurrentLon);
        // Only the first successful fix moves the camera, so later fixes do not pull the map away
        // from where the user panned.
        if (isFirstLoc) {
            isFirstLoc = false;
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(point).zoom(14f);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        // Removing the old marker first keeps exactly one position marker, however many fixes
        // arrive.
        if(mLocationMarker!=null){
            mLocationMarker.remove();
            mLocationMarker=null;
        }
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.mipmap.home_map_loaction);
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mLocationMarker = mBaiduMap.addOverlay(option);
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // 定位失败或地图已销毁时默认使用上海市 (only GPS, network and offline fixes count)
            if (location == null || mMapView == null || (location.getLocType() != BDLocation.TypeGpsLocation
                    && location.getLocType() != BDLocation.TypeNetWorkLocation && location.getLocType() != BDLocation.TypeOffLineLocation)) {
                mCurrentCity = "上海市";
                mHomeCity.setText(mCurrentCity);
                MApplication.city = mCurrentCity;
                mSearch.geocode(new GeoCodeOption().city(
                        mCurrentCity).address(mCurrentCity));
            }else {
                locateSuccess(location);
            }
            loadStations();
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Cluster item pairing a map position with its station, so a tapped item can open that
     * station's dialog.
     */
    public class MyItem implements ClusterItem {
        private final LatLng mPosition;
        private PowerStation mPowerStation;

        public MyItem(LatLng latLng,PowerStation powerStation) {
            mPosition = latLng;
            mPowerStation=powerStation;
        }

        public PowerStation getmPowerStation(){
            return mPowerStation;
        }

        @Override
        public LatLng getPosition() {
            return mPosition;
        }

        @Override
        public BitmapDescriptor getBitmapDescriptor() {
            // mPowerStation must be non-null here. A stationType of 1 gets one icon, and any other
            // value gets the other.
            return mPowerStation.stationType==1?BitmapDescriptorFactory
                    .fromResource(R.mipmap.home_map_green1):BitmapDescriptorFactory
                    .fromResource(R.mipmap.home_map_organe1);
        }
    }
    /**
     * Set in onResume from the database and read by the charge button.
     */
    ChargeModel cm = null;
    /**
     * Drawer entries. Wallet, profile, orders, car and messages need a logged-in user and
     * otherwise open login, and each closes the drawer first. Contact opens showTel and leaves the
     * drawer open. Settings never needs login.
     */
    private View.OnClickListener myOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.nav_wallet:
                    drawer.closeDrawers();
                    if(MApplication.islogin&& MApplication.user!=null)
                      startActivityWithNoData(HomeActivity.this,MyWalletActivity.class);
                    else
                        startActivityWithNoData(HomeActivity.this, LoginActivity.class);
                    break;
                case R.id.nav_head:
                    drawer.closeDrawers();
                    if(MApplication.islogin&& MApplication.user!=null)
                    startActivityWithNoData(HomeActivity.this, PersonInfoActivity.class);
                    else
                        startActivityWithNoData(HomeActivity.this, LoginActivity.class);

                    break;
                case R.id.nav_order:
                    drawer.closeDrawers();
                    if(MApplication.islogin&& MApplication.user!=null)
                    startActivityWithNoData(HomeActivity.this, MyOrdersActivity.class);
                    else
                        startActivityWithNoData(HomeActivity.this, LoginActivity.class);
                    break;
                case R.id.nav_car:
                    drawer.closeDrawers();
                    if(MApplication.islogin&& MApplication.user!=null)
                    startActivityWithNoData(HomeActivity.this, MyCarActivity.class);
                    else
                        startActivityWithNoData(HomeActivity.this, LoginActivity.class);
                    break;
                case R.id.nav_msg:
                    drawer.closeDrawers();
                    if(MApplication.islogin&& MApplication.user!=null)
                    startActivityWithNoData(HomeActivity.this, MessageActivity.class);
                    else
                        startActivityWithNoData(HomeActivity.this, LoginActivity.class);
                    break;
                case R.id.nav_link_server:
                    showTel();
                    break;
                case R.id.nav_setting:
                    startActivityWithNoData(HomeActivity.this, SettingActivity.class);
                    drawer.closeDrawers();
                    break;
            }
        }
    };

    /**
     * Ascending by distance. Float.compare also gives NaN a fixed place, after every number.
     */
    Comparator distanceComparator = new Comparator<PowerStation>() {
        public int compare(PowerStation o1, PowerStation o2) {
            return Float.compare(o1.distance, o2.distance);//升序
        }
    };

    /**
     * Ascending by the first price entry's totlePrice. A station with an empty price string goes
     * after the other one (two of them are equal), and a station with no priceList counts as price
     * 0. Example: 1.2 against "" puts the empty one second, and 1.2 against no list puts the
     * no-list station first (0 < 1.2). A non-empty totlePrice must parse as a float, or the sort throws
     * NumberFormatException.
     */
    Comparator priceComparator =new Comparator<PowerStation>() {
        public int compare(PowerStation o1, PowerStation o2) {

            float result1 = 0  ;
            float result2 = 0;
            if(o1.priceList!=null&&o1.priceList.size()>0){
                if(TextUtils.isEmpty(o1.priceList.get(0).totlePrice)){//没价格的排在后面
                    return o2.priceList!=null&&o2.priceList.size()>0&&TextUtils.isEmpty(o2.priceList.get(0).totlePrice) ? 0 : 1;
                }else {
                    result1 = Float.parseFloat(o1.priceList.get(0).totlePrice);
                }
            }
            if(o2.priceList!=null&&o2.priceList.size()>0){
                if(TextUtils.isEmpty(o2.priceList.get(0).totlePrice)){
                    return -1;
                }else{
                    result2 = Float.parseFloat(o2.priceList.get(0).totlePrice);
                }
            }
            return Float.compare(result1, result2);//升序
        }
    };

    /**
     * Screening filters. They stay "" until a SCREEN result sets them, and every station request
     * sends them.
     */
    String rechargeType = "";
    String operator = "";
    String others = "";
    /**
     * The confirm button starts an ACTION_CALL intent, which on Android needs the CALL_PHONE
     * permission, then calls popUntilActivity with HomeActivity. The cancel button makes only that
     * pop call.
     */
    protected void showTel() {
        showDialog("拨打电话", "是否拨打服务热线:400-000-0000", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_CALL);
                i.setData(Uri.parse("tel:" + "4000000000"));
                startActivity(i);//用intent启动拨打电话
                ActivityTack.getInstanse().popUntilActivity(HomeActivity.class);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityTack.getInstanse().popUntilActivity(HomeActivity.class);
            }
        });
    }

    /**
     * The activity argument only serves as the Intent's context. startActivity is always called on
     * this activity.
     */
    public void startActivityWithNoData(Activity activity, Class clazz) {
        Intent intent = new Intent(activity, clazz);
        startActivity(intent);// 不需要数据跳转
    }

    public void startActivityWithData(Activity activity, Class clazz, Bundle bundle) {
        Intent intent = new Intent(activity, clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A fresh back press is consumed here: it closes an open drawer (onBackPressed), else it
        // goes through exit()'s double-press check. Repeats from a held key fall through.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount()== 0) {
            // With the drawer open, onBackPressed only closes it, and exit() is not reached.
            if (drawer.isDrawerOpen(GravityCompat.START)) onBackPressed(); else exit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A press more than 2000 ms after the last recorded one only toasts and records its time, and
     * a press within 2000 ms exits. For example, presses at 10,000 and 11,500 ms exit (1,500 ≤
     * 2,000), while 10,000 and 12,500 ms toast again. Because mExitTime starts at 0, the first
     * press always toasts.
     */
    public  void exit() {
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            toast("再按一次退出云致充充电");
            mExitTime = System.currentTimeMillis();
        } else {
            ActivityTack.getInstanse().exit(this.getBaseContext());
        }
    }

    private long mExitTime; //上次按返回键的时间


}
