package com.example.user.cropsappenterprise;

import android.content.Intent;
import android.widget.Button;

import com.example.user.cropsappenterprise.Utils.Constants;
import com.example.user.cropsappenterprise.Utils.StoreData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EntryTest extends AppTestBase {

    @Test
    public void launchWithoutSignInShowsLoginAndGetInTouch() {
        Home_Page home = start(Home_Page.class);
        assertEquals("Login", ((Button) home.findViewById(R.id.btn_login)).getText().toString());
        assertEquals("Get in touch", ((Button) home.findViewById(R.id.btn_get_in_touch)).getText().toString());
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }
}
