/*
 * Lets the user pick a point on an AMap map and returns it with its region fields to the launching
 * screen. A one-shot location fix centres the map and fills the title and snippet fields. Each
 * finished camera move sends the new centre to the reverse geocoder, whose callback fills
 * province, city, district, street and the coordinate strings and redraws the marker. From the
 * start of a camera move until the geocoder answers, isGeocoding stays true and both click
 * handlers do nothing. A place picked on SelectAddressAOIActivity overrides the geocoded title and
 * snippet until the map is touched.
 */
package com.zenretro.goleer.module.address;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseAMapActivity;
import com.zenretro.goleer.bean.address.LocationBean;
import com.zenretro.goleer.utils.AMapUtil;
import com.zenretro.goleer.utils.AppUtils;
import com.zenretro.goleer.utils.ToastUtils;

import java.util.List;

public class SelectAddressActivity extends BaseAMapActivity implements AMap.OnMapLoadedListener, AMap.OnMapClickListener, LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, AMap.OnCameraChangeListener {

    private static final String TAG = "SelectAddressActivity";
    @BindView(R.id.ll_map_aoi)
    protected LinearLayout llMapAoi;
    @BindView(R.id.search_et)
    protected EditText searchEt;
    @BindView(R.id.search_next_tv)
    protected TextView searchNextTv;
    @BindView(R.id.address_tv)
    protected TextView addressTv;
    /**
     * Created in setUpMap; getAddress uses it, so it must exist before the first camera move
     * finishes.
     */
    private GeocodeSearch geocoderSearch;
    private String addressName;
    /**
     * Centre of the camera after its last finished move; the geocode callback and the
     * search-screen link both read it.
     */
    private LatLng latLng;
    /**
     * Province, city, district and street come from the latest successful reverse geocode;
     * township is stored but not returned.
     */
    private String province;
    private String city;
    private String district;
    private String township;
    private String street;
    /**
     * Held only between activate and deactivate; onLocationChanged acts only while it is non-null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Built lazily in activate and torn down and nulled in deactivate.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    private Marker mGPSMarker;
    private AMapLocation location;
    private MarkerOptions markOptions;
    /**
     * True from a camera move's start until its geocode result is shown; both click handlers check
     * it.
     */
    private boolean isGeocoding;
    /**
     * Coordinates as strings, set from latLng in the geocode callback and returned by the confirm
     * button.
     */
    private String latitude;
    private String Longitude;
    /**
     * Raw values of the last successful location fix, kept apart from the geocoded centre.
     */
    private String actualAddr;
    private Double actualLon;
    private Double actualLat;
    private Double custLon;
    private Double custLat;
    private String custAddr;
    /**
     * Search-screen pick; the touch listener set in setUpMap clears it.
     */
    LocationBean locationBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_map;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("选择地址");
    }

    @Override
    protected void initListener() {
        // Confirm reuses the launching intent and returns the visible title and snippet plus the
        // geocoded fields with result code 9; fields no geocode has set yet go out as null.
        searchNextTv.setOnClickListener(view -> {
            if (!isGeocoding) {
                Intent i = getIntent();
                i.putExtra("addressName", addressTv.getText().toString());
                i.putExtra("addressSnippet", searchEt.getText().toString());
                i.putExtra("province", province);
                i.putExtra("city", city);
                i.putExtra("district", district);
                i.putExtra("street", street);
                i.putExtra("latitude", latitude);
                i.putExtra("Longitude", Longitude);
                setResult(9, i);
                finish();
            }
        });
        // Opens the search screen with request code 0, sending city and the centre as doubles,
        // unlike the string coordinates the confirm button returns under the same keys.
        llMapAoi.setOnClickListener(view -> {
            if (!isGeocoding) {
                startActivityForResult(new Intent(SelectAddressActivity.this, SelectAddressAOIActivity.class)
                        .putExtra("city", city)
                        .putExtra("latitude", latLng.latitude)
                        .putExtra("Longitude", latLng.longitude), 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 has the same value as Activity.RESULT_CANCELED, which a back press also gives, so
        // the null check on data is what tells a real pick apart.
        if (requestCode == 0 && resultCode == 0) {
            if (data != null) {
                locationBean = (LocationBean) data.getSerializableExtra("LocationBean");
                LatLng latLng = new LatLng(locationBean.latitude, locationBean.longitude);
                // Zoom is set before centring, so the picked point ends up at zoom 16. The move
                // also fires the camera callbacks, which geocode the new centre again for its
                // region; the picked title and snippet stay until the map is touched.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                addressTv.setText(locationBean.title);
                searchEt.setText(locationBean.snippet);
            }
        }
    }

    @Override
    protected void setUpMap() {
        // The geocoder is built and given its listener here, before any camera callback can call
        // getAddress.
        geocoderSearch = new GeocodeSearch(this);
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        aMap.setOnMapClickListener(this);// 对amap添加单击地图事件监听器
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setOnCameraChangeListener(this);

        geocoderSearch.setOnGeocodeSearchListener(this);

        //自定义定位蓝点图标
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.drawable.ico_location));
        // A fully transparent fill and zero stroke hide the accuracy circle, leaving only the
        // icon; the 0.5/0.7 anchor matches the one setMarket uses.
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.anchor(0.5f, 0.7f);
        aMap.setMyLocationStyle(myLocationStyle);
        // The initial zoom of 16 is the same level the search-result path sets.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
        mUiSettings = aMap.getUiSettings();
        mUiSettings.setScaleControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(false);
        mUiSettings.setZoomControlsEnabled(false);
        //设置定位的类型为定位模式，可以由定位、跟随或地图根据面向方向旋转几种
        aMap.setMyLocationEnabled(true);

        // A touch moves the map off the picked place, so the geocoder names the centre again.
        aMap.setOnMapTouchListener(motionEvent -> locationBean = null);

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        Log.e(TAG, "activate");
        mListener = onLocationChangedListener;
        // The null check keeps a repeated activate from starting a second client; deactivate nulls
        // the field so the next activate builds a fresh one.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationClient.setLocationListener(this);
            //设置定位参数
            mLocationOption = new AMapLocationClientOption();
            // 设置定位模式为高精度模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置是否返回地址信息（默认返回地址信息）
            mLocationOption.setNeedAddress(true);
            // 设置是否只定位一次,默认为false
            mLocationOption.setOnceLocation(true);
            // 设置是否强制刷新WIFI，默认为强制刷新
            mLocationOption.setWifiScan(true);
            // 设置是否允许模拟位置,默认为false，不允许模拟位置
            mLocationOption.setMockEnable(false);
            // 设置定位间隔,单位毫秒,默认为2000ms
            mLocationOption.setInterval(20 * 1000);
            mLocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔（最小间隔支持为2000ms），并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            // 在单次定位情况下，定位无论成功失败，都无需调用stopLocation()方法移除请求，定位sdk内部会移除
            mLocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            // Stopping comes before onDestroy, and the field is nulled afterwards.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    protected void addMarkerToMap(double longitude, double latitude) {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        location = aMapLocation;
        Log.e(TAG, "onLocationChanged");
        // Only a non-null fix that arrives while the map has an active listener is used; if there
        // is no listener or no fix, the failure toast shows instead.
        if (mListener != null && location != null) {
            if (location != null) {
                // Error code 0 is a successful fix; a non-zero code is dropped with no toast and
                // no UI change.
                if (location.getErrorCode() == 0) {
                    Log.e("Latitude" + location.getLatitude(), "Longitude" + location.getLongitude());
                    LatLng la = new LatLng(location.getLatitude(), location.getLongitude());
                    // Moving the camera also fires the camera callbacks, so the fixed point is
                    // reverse geocoded as well, and that result later replaces the AOI name and
                    // address shown here.
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(la));
                    setMarket(la);
                    addressTv.setText(location.getAoiName());
                    searchEt.setText(location.getAddress());
                    searchNextTv.setBackgroundColor(AppUtils.getColor(R.color.colorTabHostSelectOrange));
                    searchNextTv.setEnabled(true);
                    // The button is re-enabled here because the fix already gives a usable title
                    // and snippet.
                    isGeocoding = false;
                    actualAddr = location.getAddress();
                    actualLon = location.getLongitude();
                    actualLat = location.getLatitude();
                    // Location is stopped once a fix has been used.
                    mLocationClient.stopLocation();
                }
            }
        } else {
            ToastUtils.showSingleLongToast("定位失败");
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void onMapLoaded() {
    }

    /**
     * 添加一个标记
     */
    private void setMarket(LatLng latLng) {
        if (mGPSMarker != null) {
            mGPSMarker.remove();
        }
        WindowManager wm = this.getWindowManager();
        // Screen centre, raised 320 pixels; for example, a 1080×1920 display gives (540, 640).
        int width = wm.getDefaultDisplay().getWidth() / 2;
        int height = wm.getDefaultDisplay().getHeight() / 2 - 320;
        markOptions = new MarkerOptions();
        markOptions.draggable(false);
        markOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ico_select_address))).anchor(0.5f, 0.7f);
        mGPSMarker = aMap.addMarker(markOptions);
        mGPSMarker.setPosition(latLng);
        // Pinning by pixels keeps the marker at that screen point while the map pans, replacing
        // the geographic position set just before.
        mGPSMarker.setPositionByPixels(width, height);
        mapView.invalidate();

    }

    /**
     * Runs while the camera moves: greys out and disables confirm and sets isGeocoding, which
     * blocks both click handlers until a geocode succeeds.
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        addressTv.setText("正在获取地理位置");
        searchNextTv.setBackgroundColor(Color.parseColor("#7d7d7d"));
        searchNextTv.setEnabled(false);
        isGeocoding = true;
    }

    /**
     * Only the resting position is geocoded, so a drag costs one query rather than one per frame.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        latLng = cameraPosition.target;
        getAddress(latLng);
    }

    /**
     * Searches within 500 m of the point, in AMap coordinates; the reply arrives asynchronously in
     * onRegeocodeSearched.
     */
    public void getAddress(final LatLng latLonPoint) {
        RegeocodeQuery query = new RegeocodeQuery(AMapUtil.convertToLatLonPoint(latLonPoint),
                500, GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // 1000 is AMap's success code; any other code or an empty address leaves the screen greyed
        // and blocked until the next camera move.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                StringBuffer stringBuffer = new StringBuffer();
                addressName = result.getRegeocodeAddress().getFormatAddress();
                RegeocodeAddress address = result.getRegeocodeAddress();
                province = address.getProvince();
                city = address.getCity();
                district = address.getDistrict();
                township = address.getTownship();
                // Taken from the camera centre, not from the result; a latitude of 39.9 becomes
                // "39.9".
                latitude = latLng.latitude + "";
                Longitude = latLng.longitude + "";
                // Reset so a road from an earlier result does not carry over when this result has
                // none.
                street = null;
                List<RegeocodeRoad> regeocodeRoads = address.getRoads();
                if (regeocodeRoads != null && regeocodeRoads.size() > 0) {
                    // Only the first listed road is used as the street.
                    RegeocodeRoad regeocodeRoad = regeocodeRoads.get(0);
                    if (regeocodeRoad != null) {
                        street = regeocodeRoad.getName();
                    }
                }
                String houseNumber = null;
                StreetNumber streetNumber = address.getStreetNumber();
                if (streetNumber != null) {
                    houseNumber = streetNumber.getNumber();
                }
                String building = address.getBuilding();
                if (street != null) {
                    stringBuffer.append(street);
                }
                if (houseNumber != null) {
                    stringBuffer.append(houseNumber);
                }
                // The building, with the "附近" suffix, is used only when neither a street nor a
                // house number is known.
                if (street == null && houseNumber == null && building != null && !building.equals(street)) {
                    stringBuffer.append(building + "附近");
                }
                Log.e("逆地理编码回调  得到的地址：", addressName);
                // A place picked on the search screen keeps its own title and snippet; a spot with
                // no POI near it shows the geocoded address.
                if (locationBean != null) {
                    addressTv.setText(locationBean.title);
                    searchEt.setText(locationBean.snippet);
                } else if (address.getPois().isEmpty()) {
                    addressTv.setText(addressName);
                    searchEt.setText("");
                } else {
                    // With POIs present, the first POI's title and snippet become the shown
                    // address.
                    addressTv.setText(result.getRegeocodeAddress().getPois().get(0).getTitle());
                    searchEt.setText(result.getRegeocodeAddress().getPois().get(0).getSnippet());
                }
                searchNextTv.setBackgroundColor(AppUtils.getColor(R.color.colorTabHostSelectOrange));
                searchNextTv.setEnabled(true);
                // Re-enables both click handlers only after the title and snippet are filled.
                isGeocoding = false;
                // The marker is redrawn after each successful geocode.
                setMarket(latLng);
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) {
    }
}
