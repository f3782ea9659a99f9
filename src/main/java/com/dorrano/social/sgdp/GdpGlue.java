package com.dorrano.social.sgdp;

import com.dorrano.social.SocialContainer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The game's platform settings (the app's asset gdp_config.json) as GameConfig reads them:
 * {"m":"sucess","d":{"map":{...}}}, or "error connection" when they cannot be read.
 */
public class GdpGlue {
	public static final String CONFIG_ASSET = "gdp_config.json";

	public static String getGameConfig() {
		try {
			InputStream in = SocialContainer.instance().context.getAssets().open(CONFIG_ASSET);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "error connection";
		}
	}
}
