/*
 * Checks that parseFromObject fills a model from an AsObject by converting each JSON value to the
 * type its setter takes. The profile case converts a string to an int, a long to a double, and a
 * number or a string to a boolean. It also turns arrays into String arrays and ignores an unknown
 * key without error. The item case does the same for a map, a long and a float.
 */
package com.dorrano.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrano.items.spec.AsObject;

import galdaVan.Alliance;
import model.item.cn.x6game.business.hero.PlayerHero;
import model.user.UserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelBaseTest {

    @Test
    public void profileFieldsAreConvertedToTheirSettersTypes() {
        UserProfile profile = new UserProfile(true);
        profile.parseFromObject(new AsObject("{\"uid\":\"u1\",\"level\":7,\"gold\":\"120\",\"registerTime\":1700000000123,"
                + "\"lastAddGoldTime\":5,\"lastLoginTime\":1700000000000,\"gender\":true,\"mailCheck\":1,\"isDef\":\"true\","
                + "\"resXY\":[\"1,2\",\"3,4\"],\"hole\":[[\"a\",1],[\"b\",2]],\"unknownField\":3}"), null);
        assertEquals("u1", profile.getUid());
        assertEquals(7, profile.getLevel());
        assertEquals(120, profile.getGold());
        assertEquals(1700000000123L, profile.getRegisterTime());
        assertEquals(5L, profile.getLastAddGoldTime());
        // The long 1700000000000 is read back as a double, so it is compared against 1.7e12 with
        // zero tolerance.
        assertEquals(1.7e12, profile.getLastLoginTime(), 0);
        assertTrue(profile.getGender());
        assertTrue(profile.getIsDef());
        // mailCheck arrives as the number 1 and is expected back as true.
        assertTrue(profile.getMailCheck());
        assertArrayEquals(new String[] {"1,2", "3,4"}, profile.getResXY());
        // The numbers inside the nested arrays are expected back as their text.
        assertArrayEquals(new String[][] {{"a", "1"}, {"b", "2"}}, profile.getHole());
    }

    @Test
    public void itemsAreFilledThroughTheirOwnAccessors() {
        Alliance alliance = new Alliance(null);
        alliance.parseFromObject(new AsObject("{\"uid\":\"a1\",\"applicants\":{\"u2\":\"bob\"},\"weekHonerTime\":7}"), null);
        assertEquals("a1", alliance.getUid());
        assertEquals("bob", alliance.getApplicants().get("u2"));
        assertEquals(7L, alliance.getWeekHonerTime());

        PlayerHero hero = new PlayerHero(null);
        hero.parseFromObject(new AsObject("{\"trainHour\":1.5}"), null);
        assertEquals(1.5f, hero.getTrainHour(), 0);
    }
}
