/*
 * Opens HomeActivity's pager on one device-info page at a time, after putting fake hardware state
 * into Robolectric's shadows, and checks what the page shows. The pages covered are CPU, network,
 * sensors and camera. The page helper keeps the controller and activity in fields: the CPU test
 * destroys the controller, and the camera test taps a view owned by the activity. Every call to
 * page builds a new activity, so state set before it is what the page reads.
 */
package info.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elsano.one60.R;
import com.elsano.one60.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoPagesTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    /** Opens HomeActivity on the page with the given title and returns that page's view. */
    private View page(int title, Class<?> type) {
        // The title scan keeps going after a match, so if two pages shared a title the last one
        // would be selected. Idling lets the chosen fragment build its view. If no fragment of the
        // given type exists, findFirst().get() throws NoSuchElementException.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        ViewPager pager = home.findViewById(R.id.view_pager);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            if (app.getString(title).contentEquals(pager.getAdapter().getPageTitle(i))) pager.setCurrentItem(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get().getView();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the row
     * has no such id.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cpuPageListsTheCoreCountAndEveryCpuinfoLineWithAValue() throws Exception {
        RecyclerView list = page(R.string.title_cpu, CpuInfoFragment.class).findViewById(R.id.rv_cpu_feature_list);
        // Row 0 is the core count. After it comes one row for each /proc/cpuinfo line that
        // split(": ") cuts into more than one part. For example, "processor\t: 0" counts, but
        // "flags\t: " does not, because the trailing empty piece is dropped and leaves length 1.
        View first = list.getChildAt(0);
        assertEquals("No. of cores", text(first, R.id.tv_cpu_feature_name));
        assertEquals(String.valueOf(Runtime.getRuntime().availableProcessors()), text(first, R.id.tv_cpu_feature_value));
        // The file is read from the machine running the test, so the count depends on that host's
        // /proc/cpuinfo.
        long withValue = Files.readAllLines(new File("/proc/cpuinfo").toPath()).stream().filter(l -> l.split(": ").length > 1).count();
        assertEquals(1 + withValue, list.getAdapter().getItemCount());
        // The core-count row is expected to use light_blue as its background, and the next row
        // surfaceColor.
        assertEquals(app.getColor(R.color.light_blue), ((ColorDrawable) first.getBackground()).getColor());
        assertEquals(app.getColor(R.color.surfaceColor), ((ColorDrawable) list.getChildAt(1).getBackground()).getColor());

        // The page's memory ticker would throw once the screen is gone.
        controller.destroy();
        // Advancing two seconds runs any tick already queued before destroy, so the test fails if
        // the ticker keeps going.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void networkPageShowsWifiDetailsOrThatNothingIsConnected() {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Makes the active network a connected Wi-Fi. The WifiInfo carries the SSID and a link
        // speed of 72, which should appear as "72 Mbps". The SSID should appear wrapped in double
        // quotes.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("HomeNet");
        shadowOf(wifi).setLinkSpeed(72);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        View view = page(R.string.title_network, NetworkInfoFragment.class);
        assertEquals("Connected", text(view, R.id.tv_connection_status));
        assertEquals("Wi-Fi", text(view, R.id.tv_data_type));
        assertNotEquals("Unavailable", text(view, R.id.tv_ip_address));
        assertEquals("\"HomeNet\"", text(view, R.id.tv_ssid));
        assertEquals("72 Mbps", text(view, R.id.tv_link_speed));

        // Without an active network, the page should show "Disconnected", and both the IP address
        // and the network type should show "Unavailable".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        view = page(R.string.title_network, NetworkInfoFragment.class);
        assertEquals("Disconnected", text(view, R.id.tv_connection_status));
        assertEquals("Unavailable", text(view, R.id.tv_ip_address));
        assertEquals("Unavailable", text(view, R.id.tv_network_type));
    }

    @Test
    public void sensorPageCountsTheSensorsAndLabelsThemByType() {
        SensorManager sensors = app.getSystemService(SensorManager.class);
        // Both gyroscope types are expected to be labelled "Gyroscope", while type 99 falls back
        // to the name it was given. The names are sorted because the test does not fix the row
        // order.
        int[] types = {Sensor.TYPE_GYROSCOPE, Sensor.TYPE_GYROSCOPE_UNCALIBRATED, 99};
        for (int type : types) {
            Sensor sensor = ShadowSensor.newInstance(type);
            shadowOf(sensor).setName("vendor sensor " + type);
            shadowOf(sensors).addSensor(sensor);
        }
        View view = page(R.string.title_sensors, SensorListFragment.class);
        assertEquals("3 sensors supported", text(view, R.id.txtTotel));
        RecyclerView list = view.findViewById(R.id.rv_sensors_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) names.add(text(list.getChildAt(i), R.id.tv_sensor_name_row));
        Collections.sort(names);
        assertEquals(List.of("Gyroscope", "Gyroscope", "vendor sensor 99"), names);
    }

    @Test
    public void cameraPageListsEachReportedFeatureAndTheHelpIconShowsItsHint() {
        // Registers one camera, id "1", with three characteristics. The list should have exactly
        // three rows in this order: facing "Front", flash "Yes" and orientation "270°".
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT);
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(characteristics).set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        shadowOf(app.getSystemService(CameraManager.class)).addCamera("1", characteristics);
        View view = page(R.string.title_camera, CameraInfoFragment.class);
        RecyclerView list = view.findViewById(R.id.rv_camera_feature_list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Front", text(list.getChildAt(0), R.id.tv_camera_feature_value));
        assertEquals("Yes", text(list.getChildAt(1), R.id.tv_camera_feature_value));
        assertEquals("270°", text(list.getChildAt(2), R.id.tv_camera_feature_value));

        // The activity's common tap target shows some toast. The fragment's listener, built here
        // on a fragment that is not attached, is expected to show hint_camera.
        home.tapTargetCommon.performClick();
        assertNotNull(ShadowToast.getTextOfLatestToast());
        new BaseFragment.TapTargetClickListener(new CameraInfoFragment()).onClick(view);
        assertEquals(app.getString(R.string.hint_camera), ShadowToast.getTextOfLatestToast());
    }
}
