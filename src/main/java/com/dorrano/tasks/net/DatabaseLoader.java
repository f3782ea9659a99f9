package com.dorrano.tasks.net;

import com.dorrano.items.ItemsParser;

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
