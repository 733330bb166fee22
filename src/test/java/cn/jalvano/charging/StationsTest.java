/*
 * Runs home and the station screens under Robolectric, reading the Baidu map SDK's map, markers
 * and status directly. The first group follows each screen from the app's start: the map and list,
 * refresh, zoom and markers, screening, city choice, search with its per-city history, the station
 * detail and navigation to a map app. The second group pins the rules those flows rest on: price
 * order, the screening result, search matching, pile states and when navigation is refused. The
 * location is varied through stub.location system properties. Each is set before the step that
 * reads it and cleared in a finally, so the next step starts from the default.
 */
package cn.jalvano.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.jalvano.charging.app.MApplication;
import cn.jalvano.charging.ui.activity.ChargeSuccessActivity;
import cn.jalvano.charging.ui.activity.ChargingCarActivity;
import cn.jalvano.charging.ui.activity.CityChoiceActivity;
import cn.jalvano.charging.ui.activity.HomeActivity;
import cn.jalvano.charging.ui.activity.LoginActivity;
import cn.jalvano.charging.ui.activity.PileDetailActivity;
import cn.jalvano.charging.ui.activity.ReadyChargeActivity;
import cn.jalvano.charging.ui.activity.ScreeningActivity;
import cn.jalvano.charging.ui.activity.SearchActivity;
import cn.jalvano.charging.ui.model.entity.PowerStation;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Home, screening, city choice, search, station detail and navigation. */
public class StationsTest extends AppTest {

    /**
     * The two map apps navigation can start, by package. A test installs one through pkg, so the
     * other reads as missing.
     */
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String AMAP = "com.autonavi.minimap";

    // ---- each screen, from the app's start

    @Test
    public void homeShowsTheSameStationsOnMapAndListTogglesAndSorts() {
        HomeActivity home = startApp();
        // Seven stations in the list and seven counted on the map, where a cluster marker counts
        // as many stations as its title says.
        assertEquals(7, stations(home).size());
        assertEquals(7, stationsOnMap(home));

        click(home, R.id.home_map_list);
        assertEquals(View.GONE, home.findViewById(R.id.home_content_map).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_content_list_view).getVisibility());
        click(home, R.id.home_content_price);
        // After the price sort, 锦城湖公园充电站 is the cheapest of the seven and 春熙路商圈充电站 the dearest.
        assertEquals("锦城湖公园充电站", stations(home).get(0).stationName);
        assertEquals("春熙路商圈充电站", stations(home).get(6).stationName);
        click(home, R.id.home_content_distance);
        assertAscendingDistance(stations(home));
        click(home, R.id.home_map_list);
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_content_map).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.home_content_list_view).getVisibility());
    }

    @Test
    public void homeRefreshesByTheButtonAndByPullingTheListDown() {
        HomeActivity home = startApp();
        click(home, R.id.home_content_price);
        PowerStation first = stations(home).get(0);
        click(home, R.id.home_map_refesh);
        // The price sort put a different station first. The refresh reloads by distance and
        // replaces the list's objects, so the first item changes by identity.
        waitUntil("the refresh", () -> stations(home).get(0) != first);
        assertAscendingDistance(stations(home));
        assertEquals(7, stationsOnMap(home));

        click(home, R.id.home_map_list);
        PowerStation again = stations(home).get(0);
        pullDown(list(home));
        waitUntil("the pull-down refresh", () -> stations(home).get(0) != again);
        assertEquals(7, stations(home).size());
    }

    @Test
    public void homeMapZoomsLocatesAndOpensClustersAndMarkers() {
        HomeActivity home = startApp();
        BaiduMap map = map(home);
        float zoom = map.getMapStatus().zoom;
        click(home, R.id.home_map_add);
        // Each zoom button changes the map level by exactly one.
        assertEquals(zoom + 1, map.getMapStatus().zoom, 0);
        click(home, R.id.home_map_narrow);
        assertEquals(zoom, map.getMapStatus().zoom, 0);

        // With this property set, the next fix reports latitude 30.6, as the wait below checks.
        System.setProperty("stub.location.latitude", "30.6");
        try {
            click(home, R.id.home_map_locate);
            waitUntil("the new fix", () -> MApplication.mLoclatitude == 30.6);
        } finally {
            System.clearProperty("stub.location.latitude");
        }
        assertEquals(30.6, map.getLocationData().latitude, 0);
        // The device's own marker moves to the new fix, and only one marker sits there.
        assertEquals(1, markersAt(home, 30.6, MApplication.mLoclongitude));

        Marker cluster = null;
        // Zooms out step by step until stations merge; a marker with a title is a cluster, and its
        // title is its count.
        while (cluster == null) {
            click(home, R.id.home_map_narrow);
            for (Marker marker : markers(home)) {
                if (marker.getTitle() != null) cluster = marker;
            }
        }
        zoom = map.getMapStatus().zoom;
        // Tapping a cluster zooms in one level.
        map.performMarkerClick(cluster);
        assertEquals(zoom + 1, map.getMapStatus().zoom, 0);

        PowerStation ps = stations(home).get(0);
        map.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build())); // spread out
        // At level 18 each station has its own untitled marker, so tapping it opens a dialog
        // titled with the station's name.
        map.performMarkerClick(stationMarker(home, ps));
        assertEquals(ps.stationName, shadowOf(dialog()).getTitle().toString());
        // The positive button opens the station's detail.
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(ps.stationName, text(next(home, PileDetailActivity.class), R.id.pile_detail_power_name));

        click(home, R.id.home_map_list);
        // Tapping list row 1 opens the second station's detail.
        list(home).performItemClick(null, 1, 1);
        assertEquals(stations(home).get(1).stationName, text(next(home, PileDetailActivity.class), R.id.pile_detail_power_name));
    }

    @Test
    public void screeningFiltersComeBackToHomeAndTheStationsReload() {
        HomeActivity home = startApp();
        click(home, R.id.home_map_screen);
        ScreeningActivity screen = next(home, ScreeningActivity.class);
        // Self-run operator plus option 1 leaves only 锦城湖公园充电站, on the list and on the map alike.
        click(screen, R.id.screen_operator_self);
        click(screen, R.id.screen_other_1);
        click(screen, R.id.screen_confirm);
        assertTrue(screen.isFinishing());
        // The screening screen finishes with its result; returnResult hands it to home, which
        // reloads.
        returnResult(home, screen);
        waitUntil("the screened stations", () -> stations(home).size() == 1);
        assertEquals("锦城湖公园充电站", stations(home).get(0).stationName);
        assertEquals(1, stationsOnMap(home));
    }

    @Test
    public void aChosenCityReloadsItsStationsAndMovesTheMap() {
        HomeActivity home = startApp();
        click(home, R.id.home_city);
        CityChoiceActivity cities = next(home, CityChoiceActivity.class);
        ((ListView) cities.findViewById(R.id.city_choice_list)).performItemClick(null, 1, 1);
        // Row 1 of the city list is Shanghai. Home then shows that city name and its two stations,
        // and centres the map on the coordinates asserted.
        returnResult(home, cities);
        waitUntil("Shanghai's stations", () -> stations(home).size() == 2);
        assertEquals("上海市", text(home, R.id.home_city));
        assertEquals("上海市", stations(home).get(0).city);
        assertEquals(31.230416, map(home).getMapStatus().target.latitude, 1e-6);
        assertEquals(121.473701, map(home).getMapStatus().target.longitude, 1e-6);
        assertEquals(2, stationsOnMap(home));
    }

    @Test
    public void searchShowsResultsAsYouTypeAndKeepsTheHistoryPerCity() {
        HomeActivity home = startApp();
        SearchActivity search = openSearch(home);
        // Results appear as the text is typed, with no submit.
        type(search, R.id.search_et_, "软件园");
        ListView results = (ListView) search.findViewById(R.id.view_search_list);
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        // Picking a result returns it to home, which puts it at the top of the same seven and
        // centres the map on it.
        returnResult(home, search);
        PowerStation picked = stations(home).get(0);
        assertEquals("天府软件园C区充电站", picked.stationName);
        assertEquals(7, stations(home).size());
        assertEquals(picked.latitude, map(home).getMapStatus().target.latitude, 0);
        assertEquals(picked.longitude, map(home).getMapStatus().target.longitude, 0);

        search = openSearch(home);
        type(search, R.id.search_et_, "金融城");
        ((ListView) search.findViewById(R.id.view_search_list)).performItemClick(null, 0, 0);
        search = openSearch(home);
        ListView history = (ListView) search.findViewById(R.id.serch_history_list);
        // Both picks are kept, the earlier one in row 0.
        assertEquals(2, history.getAdapter().getCount());
        assertTrue(texts(row(history, 0)).contains("天府软件园C区充电站"));

        // Shanghai's history is empty while Chengdu's holds two, so the history is kept per city.
        Intent shanghai = new Intent(app(), SearchActivity.class).putExtra("city", "上海市");
        assertEquals(0, ((ListView) launch(SearchActivity.class, shanghai).findViewById(R.id.serch_history_list)).getAdapter().getCount());
        // history still refers to the earlier search screen's list; tapping its row 1 returns
        // 金融城公共停车场充电站 to home.
        history.performItemClick(null, 1, 1);
        returnResult(home, search);
        // Home's first row shows the picked station with its address and then 0.9500.
        assertTrue(texts(row(list(home), 0)).contains("金融城公共停车场充电站\n成都市高新区交子大道177号\n0.9500"));

        search = openSearch(home);
        history = (ListView) search.findViewById(R.id.serch_history_list);
        // A deletion persists: a newly opened search screen shows the same single row.
        row(history, 0).findViewById(R.id.item_search_delete).performClick();
        assertEquals(1, history.getAdapter().getCount());
        assertEquals(1, ((ListView) openSearch(home).findViewById(R.id.serch_history_list)).getAdapter().getCount());
        // Clearing empties the history and hides the clear button, and a new search screen also
        // starts empty.
        click(search, R.id.search_clear_history);
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.search_clear_history).getVisibility());
        assertEquals(0, ((ListView) openSearch(home).findViewById(R.id.serch_history_list)).getAdapter().getCount());
    }

    @Test
    public void stationDetailShowsFactsPhotosPilesAndTheCarsThatCharged() {
        HomeActivity home = startApp();
        PileDetailActivity detail = openDetail(home, "环球中心北广场充电站");
        String shown = texts(detail.getWindow().getDecorView());
        for (String fact : new String[]{"环球中心北广场充电站", "成都市武侯区天府大道北段1700号", "1.2000元/度", "停车免费",
                "00:00-24:00", "本站支持云致充APP扫码", "交流(4)", "直流(4)"}) {
            assertTrue(fact, shown.contains(fact));
        }
        // The distance is a whole number of metres, written with or without .0, as in 350m or
        // 350.0m.
        assertTrue(text(detail, R.id.pile_detail_diatance).matches("\\d+(\\.0)?m"));
        // The banner's first child is the ViewPager holding the station's two photos.
        ViewPager photos = (ViewPager) ((ViewGroup) detail.findViewById(R.id.pile_detail_banner)).getChildAt(0);
        assertEquals(2, photos.getAdapter().getCount());

        // The second tab shows the AC pile list.
        click(detail, R.id.pile_detail_title2);
        ListView ac = (ListView) detail.findViewById(R.id.pile_ac_list);
        assertEquals(View.VISIBLE, ac.getVisibility());
        assertEquals("空闲中", status(ac, 0));
        // Tapping a free pile while logged out leads to login; after logging in, the same tap
        // leads to the ready-charge screen.
        ac.performItemClick(null, 0, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        next(detail, LoginActivity.class);
        logIn();
        ac.performItemClick(null, 0, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        next(detail, ReadyChargeActivity.class);

        click(detail, R.id.pile_detail_success);
        ChargeSuccessActivity cars = next(detail, ChargeSuccessActivity.class);
        ListView carList = (ListView) cars.findViewById(R.id.success_history_list);
        waitUntil("the cars", () -> carList.getAdapter().getCount() == 2);
        // Each row of cars that charged shows the car and its count, 2 in the first row and 1 in
        // the second.
        assertTrue(texts(row(carList, 0)).contains("秦EV\n2次"));
        assertTrue(texts(row(carList, 1)).contains("1次"));
    }

    @Test
    public void navigationStartsTheChosenMapAppFromHomeTheStationDialogTheDetailAndTheChargingScreen() {
        // Only the Baidu map app is installed, so choice 0 starts a route.
        shadowOf(app().getPackageManager()).installPackage(pkg(BAIDU));
        HomeActivity home = startApp();
        // The expected origin is built from the current fix, in the form the route URI writes it.
        String origin = "origin=latlng:" + MApplication.mLoclatitude + "," + MApplication.mLoclongitude;
        PowerStation ps = stations(home).get(0);

        // Four ways in: the list row's location button, the marker dialog's neutral button, the
        // detail's map button and the charging screen's map button. Each opens the same choice and
        // the same route.
        row(list(home), 0).findViewById(R.id.item_home_location).performClick();
        assertBaiduRoute(home, origin, ps);

        map(home).performMarkerClick(stationMarker(home, ps));
        press(AlertDialog.BUTTON_NEUTRAL);
        assertBaiduRoute(home, origin, ps);

        PileDetailActivity detail = openDetail(home, ps.stationName);
        click(detail, R.id.pile_detail_to_map);
        assertBaiduRoute(detail, origin, ps);

        logIn();
        click(detail, R.id.pile_detail_title2);
        ((ListView) detail.findViewById(R.id.pile_ac_list)).performItemClick(null, 0, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        ReadyChargeActivity ready = next(detail, ReadyChargeActivity.class);
        ListView cars = (ListView) ready.findViewById(R.id.ready_charge_list);
        // The submit is pressed only after the car list has loaded.
        waitUntil("the cars", () -> cars.getAdapter().getCount() > 1);
        click(ready, R.id.ready_charge_submit);
        waitUntil("the charge", ready::isFinishing);
        ChargingCarActivity charging = next(ready, ChargingCarActivity.class);
        click(charging, R.id.charging_car_to_map);
        assertBaiduRoute(charging, origin, ps);
    }

    // ---- the rules they rest on

    @Test
    public void aFailedLocationFallsBackToShanghaiAndFixesWithoutACityAreNoCrash() {
        System.setProperty("stub.location.type", "63");     // no network
        // home is assigned inside the try so the property is cleared even if the start fails.
        HomeActivity home;
        try {
            home = startApp();
        } finally {
            System.clearProperty("stub.location.type");
        }
        // With no fix, home falls back to Shanghai and loads its stations.
        assertEquals("上海市", text(home, R.id.home_city));
        assertEquals("上海市", stations(home).get(0).city);

        System.setProperty("stub.location.city", "");      // fixes without an address
        try {
            click(home, R.id.home_map_locate);
            // A fix with an empty city leaves the city label empty. A second locate with the same
            // empty city is left to run to the end, and home must still be open.
            waitUntil("the fix", () -> text(home, R.id.home_city).isEmpty());
            click(home, R.id.home_map_locate);
            settle();
        } finally {
            System.clearProperty("stub.location.city");
        }
        assertFalse(home.isFinishing());
    }

    @Test
    public void priceOrderPutsStationsWithoutPricesFirstAndEmptyPricesLast() {
        HomeActivity home = startApp();
        // Search is opened only for its intent. Each result sent back for it adds its station to
        // home's list, so 7 plus 2 gives 9.
        click(home, R.id.home_search);
        Intent search = shadowOf(home).getNextStartedActivity();
        PowerStation empty = station(101, "");
        PowerStation unpriced = station(102, null);
        for (PowerStation ps : new PowerStation[]{empty, unpriced}) {
            Bundle picked = new Bundle();
            picked.putSerializable("ps", ps);
            shadowOf(home).receiveResult(search, Activity.RESULT_OK, new Intent().putExtras(picked));
        }
        click(home, R.id.home_content_price);
        List<PowerStation> sorted = stations(home);
        assertEquals(9, sorted.size());
        // The station with no price list sorts first, and the one with an empty price string sorts
        // last.
        assertEquals(102, sorted.get(0).psId);
        assertEquals("锦城湖公园充电站", sorted.get(1).stationName);
        assertEquals(101, sorted.get(8).psId);
        // Checks rows 1 to 7 only: rows 0 and 8 have no parsable price, and price would fail on
        // them.
        for (int i = 2; i < 8; i++) {
            assertTrue(price(sorted.get(i - 1)) <= price(sorted.get(i)));
        }
        click(home, R.id.home_content_distance);
        assertAscendingDistance(stations(home));
    }

    @Test
    public void screeningSendsQuickOverSlowTheOperatorFlagAndTheOtherOptionsAsAList() {
        // With no tap, rechargeType is empty, operator is 0 and others is empty.
        assertScreening("", "0", "");
        assertScreening("2", "0", "", R.id.screen_charge_type_slow);
        // Slow and quick together send 1, the quick code, and the self-run operator sends 1.
        assertScreening("1", "1", "", R.id.screen_charge_type_slow, R.id.screen_charge_type_quick, R.id.screen_operator_self);
        // Other options are sent as their numbers joined by commas in order, here 1,3.
        assertScreening("", "0", "1,3", R.id.screen_other_1, R.id.screen_other_3);
        // Reset after taps restores the defaults.
        assertScreening("", "0", "", R.id.screen_charge_type_quick, R.id.screen_operator_self, R.id.screen_other_2,
                R.id.screen_reset);
    }

    @Test
    public void searchMatchesNamesAndAddressesAndBlankInputShowsTheHistory() {
        SearchActivity search = openSearch(startApp());
        ListView results = (ListView) search.findViewById(R.id.view_search_list);
        type(search, R.id.search_et_, "高新区");
        // 高新区 appears in three addresses and 春熙路商圈 in one name; 外滩 matches no Chengdu station.
        assertEquals(3, results.getAdapter().getCount());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_content_view).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.search_history).getVisibility());
        type(search, R.id.search_et_, "春熙路商圈");
        assertEquals(1, results.getAdapter().getCount());
        type(search, R.id.search_et_, "外滩");
        assertEquals(0, results.getAdapter().getCount());
        // Input of only spaces counts as blank: no results, and the history shows again.
        type(search, R.id.search_et_, "  ");
        assertEquals(0, results.getAdapter().getCount());
        assertEquals(View.GONE, search.findViewById(R.id.search_content_view).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history).getVisibility());
    }

    @Test
    public void pileListsAndThePileDialogAgreeOnFreeChargingAndFaultyPiles() {
        PileDetailActivity detail = openDetail(startApp(), "环球中心北广场充电站");
        ListView ac = (ListView) detail.findViewById(R.id.pile_ac_list);
        ListView dc = (ListView) detail.findViewById(R.id.pile_dc_list);
        // The expected state of each of the four piles in each list, by row.
        String[] acStates = {"空闲中", "空闲中", "充电中", "故障"};
        String[] dcStates = {"空闲中", "充电中", "空闲中", "空闲中"};
        for (int i = 0; i < 4; i++) {
            assertPile(ac, i, acStates[i]);
            assertPile(dc, i, dcStates[i]);
        }
        // A charging DC row shows the charge level as a progress value and as that value with a
        // percent sign; a free row hides it.
        View charging = row(dc, 1);
        assertEquals(View.VISIBLE, charging.findViewById(R.id.item_pile_detail_charge_status).getVisibility());
        int soc = ((ProgressBar) charging.findViewById(R.id.item_pile_detail_dc_pb)).getProgress();
        assertTrue(soc > 0);
        assertEquals(soc + "%", ((TextView) charging.findViewById(R.id.item_pile_detail_dc_tv)).getText().toString());
        assertEquals(View.GONE, row(dc, 0).findViewById(R.id.item_pile_detail_charge_status).getVisibility());
    }

    @Test
    public void navigationNeedsTheMapAppInstalledAndALocationFix() {
        // Only the other map app is installed, so choosing Baidu is refused with a toast and
        // nothing is started.
        shadowOf(app().getPackageManager()).installPackage(pkg(AMAP));
        HomeActivity home = startApp();
        PowerStation ps = stations(home).get(0);
        PileDetailActivity detail = openDetail(home, ps.stationName);
        shadowOf(home).clearNextStartedActivities(); // Home's request for permissions
        for (Activity screen : new Activity[]{home, detail}) {
            navigate(screen, 0);
            assertEquals("您还没有安装百度地图客户端", toast());
            assertNull(shadowOf(screen).getNextStartedActivity());
            navigate(screen, 1);
            Intent route = shadowOf(screen).getNextStartedActivity();
            assertEquals(AMAP, route.getPackage());
            assertTrue(route.getDataString().startsWith("androidamap://navi?"));
            assertTrue(route.getDataString().contains("&lat=" + ps.latitude + "&lon=" + ps.longitude));
        }

        // With latitude 0 reported, navigation is refused for lack of a fix, even with the map app
        // installed.
        System.setProperty("stub.location.latitude", "0");
        try {
            click(home, R.id.home_map_locate);
            waitUntil("no fix", () -> MApplication.mLoclatitude == 0);
        } finally {
            System.clearProperty("stub.location.latitude");
        }
        for (Activity screen : new Activity[]{home, detail}) {
            navigate(screen, 1);
            assertEquals("定位失败无法规划路线", toast());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
    }

    // ---- helpers

    private static PowerStation station(int psId, String price) {
        // Builds a station with only an id, a name, an empty address and, for a non-null price,
        // one price entry. A null price leaves priceList unset.
        PowerStation ps = new PowerStation();
        ps.psId = psId;
        ps.stationName = "站" + psId;
        ps.address = "";
        if (price != null) {
            PowerStation.PriceList entry = new PowerStation.PriceList();
            entry.totlePrice = price;
            ps.priceList = new ArrayList<>();
            ps.priceList.add(entry);
        }
        return ps;
    }

    private static float price(PowerStation ps) {
        // Reads the first price entry as a float. It fails on a station without a price list or
        // with an empty price.
        return Float.parseFloat(ps.priceList.get(0).totlePrice);
    }

    /** Checks the given options (a tap each) on a fresh screening screen, confirms, checks the result. */
    private static void assertScreening(String rechargeType, String operator, String others, int... taps) {
        // Each call launches a fresh screen, so taps from one case do not carry into the next.
        ScreeningActivity screen = launch(ScreeningActivity.class);
        for (int id : taps) {
            click(screen, id);
        }
        click(screen, R.id.screen_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Bundle result = shadowOf(screen).getResultIntent().getExtras();
        // The result bundle holds three strings, each checked against the expected text for its
        // key.
        assertEquals(rechargeType, result.get("rechargeType"));
        assertEquals(operator, result.get("operator"));
        assertEquals(others, result.get("others"));
    }

    /** The pile's row shows the state; its dialog tells the same and offers 确定 only on a free pile. */
    private static void assertPile(ListView piles, int position, String state) {
        assertEquals(state, status(piles, position));
        piles.performItemClick(null, position, position);
        AlertDialog dialog = dialog();
        // A free pile reads 空闲中 on its row but 空闲 in the dialog; other states read the same in
        // both.
        String told = state.equals("空闲中") ? "空闲" : state;
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("状态：" + told));
        // Only a free pile's dialog shows its positive button.
        assertEquals(state.equals("空闲中"), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility() == View.VISIBLE);
        dialog.dismiss();
    }

    /** Asks the screen for navigation to its (first) station and chooses a map app. */
    private static void navigate(Activity screen, int choice) {
        // Home's navigation sits on its first row's location button, the detail's on its map
        // button. Both open a list dialog of map apps, and choice picks the row.
        if (screen instanceof HomeActivity) {
            row(list(screen), 0).findViewById(R.id.item_home_location).performClick();
        } else {
            click(screen, R.id.pile_detail_to_map);
        }
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(choice);
    }

    private static BaiduMap map(HomeActivity home) {
        return ((MapView) home.findViewById(R.id.bmapView)).getMap();
    }

    private static ListView list(Activity activity) {
        return (ListView) activity.findViewById(R.id.home_content_list);
    }

    private static List<PowerStation> stations(HomeActivity home) {
        List<PowerStation> stations = new ArrayList<>();
        for (int i = 0; i < list(home).getAdapter().getCount(); i++) {
            // Reads the adapter's items in order, so the list follows the current sort.
            stations.add((PowerStation) list(home).getAdapter().getItem(i));
        }
        return stations;
    }

    private static List<Marker> markers(HomeActivity home) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : map(home).getOverlays()) {
            // Every overlay on the map is read as a marker.
            markers.add((Marker) overlay);
        }
        return markers;
    }

    private static int markersAt(HomeActivity home, double latitude, double longitude) {
        int count = 0;
        for (Marker marker : markers(home)) {
            // Coordinates are compared exactly, so a marker counts only at the very position
            // given.
            if (marker.getPosition().latitude == latitude && marker.getPosition().longitude == longitude) count++;
        }
        return count;
    }

    /** Stations the markers stand for: a cluster's count, one a single marker (less the device's own). */
    private static int stationsOnMap(HomeActivity home) {
        // The device's own marker is untitled and counts 1 in the loop below, so it is subtracted
        // first. For the own marker, two singles and a cluster titled 5: -1 + 1 + 1 + 1 + 5 = 7.
        int count = -markersAt(home, MApplication.mLoclatitude, MApplication.mLoclongitude);
        for (Marker marker : markers(home)) {
            count += marker.getTitle() == null ? 1 : Integer.parseInt(marker.getTitle());
        }
        return count;
    }

    private static Marker stationMarker(HomeActivity home, PowerStation ps) {
        for (Marker marker : markers(home)) {
            // Only untitled markers are single stations; a cluster at the same point is skipped.
            if (marker.getTitle() == null && marker.getPosition().latitude == ps.latitude
                    && marker.getPosition().longitude == ps.longitude) return marker;
        }
        throw new AssertionError("no marker for " + ps.stationName);
    }

    private static void assertAscendingDistance(List<PowerStation> stations) {
        for (int i = 1; i < stations.size(); i++) {
            // Equal distances pass, and a list of zero or one station passes with no check.
            assertTrue(stations.get(i - 1).distance <= stations.get(i).distance);
        }
    }

    /** Hands the result the finished screen set back to the screen that started it for a result. */
    private static void returnResult(Activity to, Activity from) {
        // Passing the finished screen's own intent lets the shadow match the result to the request
        // that started it; settle then lets the follow-up work run.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    private static SearchActivity openSearch(HomeActivity home) {
        click(home, R.id.home_search);
        return next(home, SearchActivity.class);
    }

    private static PileDetailActivity openDetail(HomeActivity home, String name) {
        List<PowerStation> stations = stations(home);
        for (int i = 0; i < stations.size(); i++) {
            if (stations.get(i).stationName.equals(name)) {
                // The row index equals the station's index, since stations reads the adapter in
                // order.
                list(home).performItemClick(null, i, i);
                return next(home, PileDetailActivity.class);
            }
        }
        throw new AssertionError("no station " + name);
    }

    private static View row(ListView list, int position) {
        // A fresh row with no convert view, so nothing from another row is reused.
        return list.getAdapter().getView(position, null, list);
    }

    private static String status(ListView piles, int position) {
        // The state text is the row's first child.
        return ((TextView) ((ViewGroup) row(piles, position)).getChildAt(0)).getText().toString();
    }

    private static PackageInfo pkg(String name) {
        // A PackageInfo with only the name set is installed through the package manager shadow, so
        // the app counts as present.
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }

    /** Chooses Baidu map in the latest list dialog; checks its route from the device to the station. */
    private static void assertBaiduRoute(Activity from, String origin, PowerStation ps) {
        // Item 0 of the map-app list is Baidu map.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent route = shadowOf(from).getNextStartedActivity();
        assertNotNull(route);
        assertEquals(BAIDU, route.getPackage());
        String uri = route.getDataString();
        assertTrue(uri, uri.contains(origin));
        // The route runs from the device's fix to the station's coordinates.
        assertTrue(uri, uri.contains("destination=latlng:" + ps.latitude + "," + ps.longitude));
    }
}
