package it.prilabex.remotecontrol.mvp;

import static it.prilabex.remotecontrol.TestCloud.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import it.prilabex.remotecontrol.TestCloud;
import it.prilabex.remotecontrol.mvp.entities.entities.Heater;
import it.prilabex.remotecontrol.mvp.entities.entities.Status;
import it.prilabex.remotecontrol.mvp.repository.RequeryStatusRepository;
import it.prilabex.remotecontrol.mvp.usecases.attributepost.AttributePostModel;
import it.prilabex.remotecontrol.mvp.usecases.heaterlist.HeaterListModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CloudModelsTest {
    private Context context;
    private String email;
    private String kitchen;

    @Before
    public void setUp() throws Exception {
        TestCloud.freshDatabase();
        context = RuntimeEnvironment.getApplication();
        email = TestCloud.newEmail();
        String token = TestCloud.signIn(context, email, "secret");
        kitchen = TestCloud.registerHeater(token, "Kitchen", "LAM_IDRO3_INT32_OUT_PUL_4800");
        TestCloud.registerHeater(token, "Hall", "PRILABEX_ARIA_I050_8SEC");
    }

    @Test
    public void fetchStoresTheAccountsHeaters() {
        HeaterListModel model = new HeaterListModel(context);

        assertTrue(await(model.fetch()));

        List<String> names = new ArrayList<>();
        for (Heater heater : await(model.get())) {
            assertEquals(email, heater.getUser());
            names.add(heater.getShortName());
        }
        names.sort(String::compareTo);
        assertEquals("[Hall, Kitchen]", names.toString());
    }

    @Test
    public void postedAttributeIsStoredFromTheServersReply() {
        await(new HeaterListModel(context).fetch());

        String attribute = await(new AttributePostModel(context).post(kitchen, "PotenzaStufaImpostata", 3));

        assertEquals("PotenzaStufaImpostata", attribute);
        Status stored = await(new RequeryStatusRepository(context).retrieve(kitchen)
                .filter(status -> status.getTargetPower() == 3));
        assertEquals(kitchen, stored.getMac());
    }
}
