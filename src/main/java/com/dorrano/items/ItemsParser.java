package com.dorrano.items;

import com.dorrano.core.ModelBase;
import com.dorrano.items.spec.AsObject;
import com.dorrano.items.spec.ItemSpec;
import com.dorrano.items.spec.ItemSpecManager;
import com.dorrano.utils.DorraNoLogger;

import java.util.List;

/**
 * Reads the item database into ItemSpecManager.
 */
public class ItemsParser {

    /**
     * text is the reply of the database service: {"code":200,"message":..,"data":[spec, ...]},
     * each spec an object {"className": the ItemSpec class (e.g.
     * "model.item.itemspec.cn.x6game.gamedesign.building.Building"), "id": .., "group": .., and
     * the spec's fields by setter name}. Every field is also kept as a property of the spec.
     * A spec whose class cannot be made is logged and skipped.
     */
    public static void parse(String text) {
        List specs = (List) ((AsObject) AsObject.parseJSON(text)).getProperty("data");
        for (int i = 0; specs != null && i < specs.size(); i++) {
            AsObject data = (AsObject) specs.get(i);
            try {
                ItemSpec spec = (ItemSpec) Class.forName(data.getStringProperty("className")).getConstructor().newInstance();
                spec.properties.putAll(data.properties);
                ModelBase.setProperties(spec, data);
                ItemSpecManager.getInstance().addItem(spec);
            } catch (Exception e) {
                DorraNoLogger.log(5, "ItemsParser->parse : " + data.getProperty("id") + " : " + e);
            }
        }
    }
}
