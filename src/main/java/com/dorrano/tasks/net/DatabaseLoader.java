package com.dorrano.tasks.net;

import com.dorrano.items.ItemsParser;

/**
 * Loads the item database: DorraNo posts Config.DATABASE_SERVICE through it. The reply is the
 * envelope {"code":200,"message":..,"data":[spec, ...]}, each spec an object {"className": the
 * model.item.itemspec class, "id": .., "group": .., and the spec's fields}; the whole body goes to
 * ItemsParser.parse.
 */
public class DatabaseLoader extends AbstractLoader {
	
    public DatabaseLoader(final String gateway) {
        super(gateway);
    }

    /**
     * Parses the response into items before the base completion runs.
     */
    @Override
    protected void complete() {
    	ItemsParser.parse(response.getContent());
        super.complete(); 
    }
}
