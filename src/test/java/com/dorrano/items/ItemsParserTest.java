/*
 * Feeds ItemsParser.parse one service reply holding five specs and checks how ItemSpecManager
 * indexes them. Specs can be looked up by id, and by group in the order they appear. Their
 * properties are readable through typed getters and through getProperty. An entry whose className
 * names no class is dropped from both indexes. A PlayerBuilding is expected to resolve its spec
 * through the same manager.
 */
package com.dorrano.items;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dorrano.items.spec.ItemSpecManager;

import model.item.cn.x6game.business.building.PlayerBuilding;
import model.item.itemspec.cn.x6game.gamedesign.building.Building;
import model.item.itemspec.cn.x6game.gamedesign.item.Shop;
import model.item.itemspec.cn.x6game.gamedesign.question.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemsParserTest {
    /**
     * Package prefix shared by the spec class names in the reply below.
     */
    private static final String SPEC = "model.item.itemspec.cn.x6game.gamedesign.";

    @Test
    public void specsAreFoundByIdAndGroup() {
        ItemsParser.parse("{\"code\":200,\"message\":\"\",\"data\":["
                + "{\"className\":\"" + SPEC + "building.Building\",\"id\":\"Building-3\",\"group\":\"Building\","
                + "\"name\":\"Farm\",\"buildingTypeId\":3,\"isMulti\":true},"
                + "{\"className\":\"" + SPEC + "item.Shop\",\"id\":\"Shop-1\",\"group\":\"Shop\",\"typeId\":2,"
                + "\"itemId\":\"Item-5\",\"money\":{\"0\":50}},"
                + "{\"className\":\"" + SPEC + "question.Question\",\"id\":\"Question-1\",\"group\":\"DragonDialog\"},"
                + "{\"className\":\"" + SPEC + "question.Question\",\"id\":\"Question-2\",\"group\":\"DragonDialog\"},"
                + "{\"className\":\"" + SPEC + "Nothing\",\"id\":\"Bad-1\",\"group\":\"DragonDialog\"}]}");
        ItemSpecManager specs = ItemSpecManager.getInstance();

        Building building = (Building) specs.getItem("Building-3");
        assertEquals("Farm", building.getName());
        assertEquals(3, building.getBuildingTypeId());

        Shop shop = (Shop) specs.getItemsInGroup("Shop").get(0);
        // typeId is read untyped through getProperty, so it is compared after converting it
        // through its text.
        assertEquals(2, Integer.parseInt(shop.getProperty("typeId").toString()));
        assertEquals(50, shop.getMoney().get("0"));
        assertEquals("Item-5", shop.getItemId());

        // Bad-1 also claims the DragonDialog group, but the group holds only the two Questions.
        assertEquals(2, ItemSpecManager.instance().getItemsInGroup("DragonDialog").size());
        assertEquals("Question-2", ((Question) specs.getItemsInGroup("DragonDialog").get(1)).getId());
        assertNull(specs.getItem("Bad-1"));
        // An unknown group gives null, not an empty list.
        assertNull(specs.getItemsInGroup("NoSuchGroup"));

        // The building finds its spec by the id it was constructed with and gets the same instance
        // the parser stored; an unknown id gives null.
        assertSame(building, new PlayerBuilding("Building-3").getItemSpec());
        assertNull(new PlayerBuilding("Building-99").getItemSpec());
    }
}
