package com.dorrano.tasks.net;

import com.dorrano.language.LanguageManager;
import com.dorrano.utils.DorraNoLogger;

/**
 * Loads the language text: DorraNo posts Config.LANGUAGE_SERVICE through it. The reply is the
 * envelope {"code":200,"message":..,"data":{key: text, ...}}; the whole body goes to
 * LanguageManager.parse.
 */
public class LanguageLoader extends AbstractLoader {
	
    public LanguageLoader(final String gateway) {
        super(gateway);
    }
    
    @Override
    protected void complete() {
    	String content = response.getContent();
    	// Null or blank content is logged and not parsed; the base completion still runs either
    	// way.
    	if(content == null || content.trim().length() == 0){
    		DorraNoLogger.log(5,"LanguageLoader->complete : null language content!");
    	}else{
        	LanguageManager.parse(content);	
    	}
        
        super.complete();
    }
}
