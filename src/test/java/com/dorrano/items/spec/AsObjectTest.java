/*
 * Checks AsObject's two input forms and its output. The loose brace form used by action parameters
 * has unquoted keys and values. Its numbers come back as Integer, or as Long beyond int range.
 * parseJSON reads standard JSON into AsObject, ArrayList, Integer, Double, Boolean and null.
 * toJSONString writes text that parseJSON reads back unchanged. Text that is not an object, or
 * that ends early, is refused with IllegalArgumentException.
 */
package com.dorrano.items.spec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AsObjectTest {

    @Test
    public void parsesTheBraceTextOfAnAction() {
        // as buildAction/BuildingBuildAction writes it
        String uid = "12345678901";
        AsObject params = new AsObject("{itemId:Building-3,local:2,islandId:" + uid + "}");
        assertEquals("Building-3", params.getProperty("itemId"));
        // local:2 fits an int, so it is returned as an Integer.
        assertEquals(Integer.valueOf(2), params.getProperty("local"));
        assertEquals(Long.valueOf(12345678901L), params.getProperty("islandId"));
        assertEquals("12345678901", params.getStringProperty("islandId"));
    }

    @Test
    public void parsesAJsonReplyWithNestedObjectsAndArrays() {
        Object reply = AsObject.parseJSON("{\"code\":200,\"message\":\"ok\",\"data\":{\"user\":{\"uid\":\"u1\",\"level\":3},"
                + "\"items\":{\"added\":[{\"className\":\"model.item.X\",\"uid\":\"i1\",\"hp\":2.5,\"on\":true}],\"removed\":[]},\"notice\":null}}");
        AsObject envelope = (AsObject) reply;
        assertEquals(Integer.valueOf(200), envelope.getProperty("code"));
        AsObject data = (AsObject) envelope.getProperty("data");
        assertEquals(Integer.valueOf(3), ((AsObject) data.getProperty("user")).getProperty("level"));
        AsObject items = (AsObject) data.getProperty("items");
        ArrayList added = (ArrayList) items.getProperty("added");
        AsObject item = (AsObject) added.get(0);
        assertEquals("i1", item.getProperty("uid"));
        assertEquals(Double.valueOf(2.5), item.getProperty("hp"));
        assertEquals(Boolean.TRUE, item.getProperty("on"));
        assertTrue(((List) items.getProperty("removed")).isEmpty());
        // A JSON null keeps its key in properties, with null as the value.
        assertTrue(data.properties.containsKey("notice"));
        assertNull(data.getProperty("notice"));
        // parseJSON also accepts an array at the top level and returns it as a List.
        assertEquals(Integer.valueOf(7), ((List) AsObject.parseJSON("[7,\"x\"]")).get(0));
    }

    @Test
    public void toJSONStringGivesJsonThatParsesBack() {
        AsObject message = new AsObject();
        message.setProperty("name", "SendMailAction");
        AsObject params = new AsObject("{}");
        // Quotes, a comma, non-ASCII text and braces check that the writer escapes enough for the
        // round trip.
        params.setProperty("title", "say \"hi\", 你好 {}");
        params.setProperty("count", 3);
        // A long beyond int range must come back as a Long, not an Integer.
        params.setProperty("uid", 12345678901L);
        ArrayList list = new ArrayList();
        list.add("a");
        list.add(new AsObject("{x:1}"));
        params.setProperty("list", list);
        params.setProperty("none", null);
        message.setProperty("params", params);

        AsObject back = (AsObject) AsObject.parseJSON(message.toJSONString());
        assertEquals("SendMailAction", back.getProperty("name"));
        AsObject p = (AsObject) back.getProperty("params");
        assertEquals("say \"hi\", 你好 {}", p.getProperty("title"));
        assertEquals(Integer.valueOf(3), p.getProperty("count"));
        assertEquals(Long.valueOf(12345678901L), p.getProperty("uid"));
        List l = (List) p.getProperty("list");
        assertEquals("a", l.get(0));
        assertEquals(Integer.valueOf(1), ((AsObject) l.get(1)).getProperty("x"));
        assertTrue(p.properties.containsKey("none"));
        assertNull(p.getProperty("none"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void textThatIsNoObjectIsRefused() {
        // The constructor takes only object text, so an array is refused here even though
        // parseJSON accepts one.
        new AsObject("[1,2]");
    }

    @Test(expected = IllegalArgumentException.class)
    public void brokenTextIsRefused() {
        AsObject.parseJSON("{itemId:");
    }
}
