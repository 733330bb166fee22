/*
 * Starts the app from the launcher and checks that home shows the located city and its seven
 * stations in the list, the nearest first.
 */
package cn.jalvano.charging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import cn.jalvano.charging.ui.activity.HomeActivity;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void launcherReachesHomeWithTheLocatedCitysStations() {
        HomeActivity home = startApp();
        assertEquals("成都市", text(home, R.id.home_city));
        ListView list = (ListView) home.findViewById(R.id.home_content_list);
        assertEquals(7, list.getAdapter().getCount());
        // nearest first
        assertTrue(texts(list.getAdapter().getView(0, null, list)).startsWith("环球中心北广场充电站"));
    }
}
