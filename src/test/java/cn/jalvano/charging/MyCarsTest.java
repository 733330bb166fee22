/*
 * Runs the member's car screens under Robolectric. The first test goes from home to the car list
 * and adds a car: it chooses the brand and type on the chooser, picks the plate region on a
 * two-wheel dialog and types the plate. It then deletes the first car through the list's swipe
 * menu. The second test launches the add screen alone and walks its checks in order: type, region,
 * plate present, plate length, a car already added and a lost network. Results between screens are
 * handed over explicitly with Robolectric's receiveResult.
 */
package cn.jalvano.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.test.platform.app.InstrumentationRegistry;

import cn.jalvano.charging.ui.activity.AddCarActivity;
import cn.jalvano.charging.ui.activity.ChooseCarTypeActivity;
import cn.jalvano.charging.ui.activity.HomeActivity;
import cn.jalvano.charging.ui.activity.MyCarActivity;
import cn.jalvano.charging.ui.model.entity.CarType;

import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The member's cars, adding one and deleting one, from the app's start. */
public class MyCarsTest extends AppTest {

    @Test
    public void addATeslaThenSwipeTheFirstCarAway() {
        HomeActivity home = startApp();
        logIn();
        click(home, R.id.nav_car);
        MyCarActivity cars = next(home, MyCarActivity.class);
        ListView list = (ListView) cars.findViewById(R.id.my_car_list);
        waitUntil("the cars", () -> list.getAdapter().getCount() == 2);
        // The first car's row shows its type, then its plate. D12345 is the car removed at the
        // end.
        assertEquals("比亚迪秦EV\nD12345\n", texts(list.getAdapter().getView(0, null, list)));

        ((ViewGroup) cars.findViewById(R.id.base_right)).getChildAt(0).performClick();
        AddCarActivity add = next(cars, AddCarActivity.class);
        click(add, R.id.add_car_choose_type);
        ChooseCarTypeActivity choose = next(add, ChooseCarTypeActivity.class);
        ListView brands = (ListView) choose.findViewById(R.id.choose_type_left);
        ListView types = (ListView) choose.findViewById(R.id.choose_type_right);
        waitUntil("the car types", () -> brands.getAdapter().getCount() > 0);
        // position finds each row by its text, so the test does not rest on the chooser's order.
        brands.performItemClick(null, position(brands, "Tesla"), 0);
        types.performItemClick(null, position(types, "Model 3"), 0);
        // Choosing a type ends the chooser at once, with the car as its result.
        assertTrue(choose.isFinishing());
        shadowOf(add).receiveResult(choose.getIntent(), shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The brand and version are shown joined without a space.
        assertEquals("TeslaModel 3", text(add, R.id.add_car_type));
        pickRegion(add, "川", "A");
        type(add, R.id.add_car_choose_pai_num, "DF6688");
        click(add, R.id.person_submit);
        waitUntil("the new car", () -> add.isFinishing());
        assertEquals("已经添加您的爱车", toast());

        // Pausing and resuming the list makes it reload, so the new car appears, last of three.
        resume(cars);
        waitUntil("three cars", () -> list.getAdapter().getCount() == 3);
        assertEquals("TeslaModel 3\nDF6688\n", texts(list.getAdapter().getView(2, null, list)));

        ((SlideAndDragListView) list).openMenu(0, MenuItem.DIRECTION_RIGHT);
        assertTrue(((SlideAndDragListView) list).clickMenuButton(0));
        waitUntil("the removal", () -> "已经删除您添加的爱车".equals(toast()));
        assertEquals(2, list.getAdapter().getCount());
        resume(cars);
        settle();
        assertEquals(2, list.getAdapter().getCount());
        assertFalse(texts(list).contains("D12345"));
    }

    @Test
    public void aCarNeedsItsTypeRegionAndAFiveOrSixCharacterPlate() {
        logIn();
        AddCarActivity add = launch(AddCarActivity.class);
        click(add, R.id.person_submit);
        assertEquals("请先选择车型", toast());
        // The chooser is not run here; a type is built by hand and returned as its result under
        // the "car" extra.
        CarType.CarBean model3 = new CarType.CarBean();
        model3.ctId = 4;
        model3.ctBrands = 3;
        model3.ctVersion = "Model 3";
        click(add, R.id.add_car_choose_type);
        // getNextStartedActivity gives the chooser intent the click just started, so the result
        // answers that request.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("car", model3));
        click(add, R.id.person_submit);
        assertEquals("请选择车牌归属地", toast());
        pickRegion(add, "川", "A");
        click(add, R.id.person_submit);
        assertEquals("请输入车牌号", toast());
        // Four and seven characters are both refused, bracketing the allowed five or six.
        for (String plate : new String[]{"1234", "1234567"}) {
            type(add, R.id.add_car_choose_pai_num, plate);
            click(add, R.id.person_submit);
            assertEquals("请输入正确的车牌号", toast());
        }
        // F88888 passes the length check, so this refusal comes from the submission itself: the
        // car is already added.
        type(add, R.id.add_car_choose_pai_num, "F88888");
        click(add, R.id.person_submit);
        waitUntil("the refusal", () -> "该车辆已添加".equals(toast()));
        // A new five-character plate, submitted first with the network lost and then again once it
        // is back.
        type(add, R.id.add_car_choose_pai_num, "F8888");
        loseNetwork();
        assertToldOnce(LOST, () -> click(add, R.id.person_submit));
        assertToldOnce(LOST, () -> launch(ChooseCarTypeActivity.class));
        networkBack();
        click(add, R.id.person_submit);
        waitUntil("the new car", () -> add.isFinishing());
    }

    /** Picks the plate region on the picker's two wheels and confirms. */
    private static void pickRegion(AddCarActivity add, String province, String letter) {
        // Opening the region picker shows a dialog holding two NumberPickers.
        click(add, R.id.add_car_choose_pai_addr);
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog().getWindow().getDecorView(), wheels);
        // A NumberPicker with displayed values is set by position, so the index of the wanted
        // label is looked up first.
        wheels.get(0).setValue(Arrays.asList(wheels.get(0).getDisplayedValues()).indexOf(province));
        wheels.get(1).setValue(Arrays.asList(wheels.get(1).getDisplayedValues()).indexOf(letter));
        press(AlertDialog.BUTTON_POSITIVE);
        // add_car_brand shows the chosen province and letter joined, as in 川A.
        assertEquals(province + letter, text(add, R.id.add_car_brand));
    }

    /**
     * Walks the view tree depth first and collects each NumberPicker in the order met, so
     * wheels.get(0) is the first in the layout.
     */
    private static void collect(View view, List<NumberPicker> wheels) {
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * Returns the first row whose texts contain the given text, building each row fresh. A text
     * that no row shows fails the test.
     */
    private static int position(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    /**
     * Pause then resume, so the screen's resume step runs again.
     */
    private static void resume(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }
}
