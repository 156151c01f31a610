/*
 * Tests HeaterCreator, which collects a new heater's name, MAC, registration code, serial number
 * and product. filled returns one with every field set. The tests check validity, that each setter
 * notifies a listener, and that values survive a Parcel round trip.
 */
package it.prilabex.remotecontrol.mvp.entities.http.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import it.prilabex.remotecontrol.interfaces.OnCreatorChangedListener;
import it.prilabex.remotecontrol.mvp.entities.http.response.Product;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HeaterCreatorTest {

    private static HeaterCreator filled() {
        HeaterCreator creator = new HeaterCreator();
        creator.setName("Kitchen");
        creator.setMac("AA:BB:CC:DD:EE:FF");
        creator.setRegistrationCode("1234");
        creator.setSerialNumber("5678");
        creator.setProduct(new Product("Aria 9", "PRILABEX_ARIA_I050_8SEC", 3));
        return creator;
    }

    @Test
    public void validOnlyWithEveryFieldAndAProduct() {
        assertTrue(filled().isValid());
        // A blank creator is invalid, and so is one missing only its serial number.
        assertFalse(new HeaterCreator().isValid());
        HeaterCreator noSerial = filled();
        noSerial.setSerialNumber(null);
        assertFalse(noSerial.isValid());

        HeaterCreator noProduct = filled();
        noProduct.setProduct(null);
        assertFalse(noProduct.isValid());
        // Without a product, getProductId gives -1.
        assertEquals(-1, noProduct.getProductId());
    }

    @Test
    public void everyChangeReachesThePagesAndARestoredCreatorKeepsTheValues() {
        HeaterCreator creator = filled();
        List<String> seen = new ArrayList<>();
        // Records name and product name as each change arrives, so every entry shows the state
        // right after one setter.
        OnCreatorChangedListener page = changed -> seen.add(changed.getName() + "/" + changed.getProductName());
        creator.listenForChanges(page);
        creator.setName("Hall");
        creator.setProduct(new Product("Idro 18", "LAM_IDRO3_INT32_OUT_PUL_4800", 1));
        // Two entries for two setters, so registering the listener notified nothing. The name
        // change still shows the old product and the product change shows the new one.
        assertEquals("[Hall/Aria 9, Hall/Idro 18]", seen.toString());

        Parcel parcel = Parcel.obtain();
        creator.writeToParcel(parcel, 0);
        // The position is rewound to zero, where writing began, so createFromParcel reads the
        // fields back in order.
        parcel.setDataPosition(0);
        HeaterCreator restored = HeaterCreator.CREATOR.createFromParcel(parcel);
        assertTrue(restored.isValid());
        assertEquals("AA:BB:CC:DD:EE:FF", restored.getMac());
        // The restored creator keeps the second product's code and id, so the product is written
        // whole, not only its name.
        assertEquals("LAM_IDRO3_INT32_OUT_PUL_4800", restored.getCodArt());
        assertEquals(1, restored.getProductId());
    }
}
