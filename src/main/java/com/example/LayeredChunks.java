package com.example;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * OneBlockChunk mod - Main entrypoint
 * Fills every block with a randomized solid block
 */
public class LayeredChunks implements ModInitializer {
	/**
	 * MOD_ID also names the logger, so every log line carries the mod id instead of the class
	 * name.
	 */
	public static final String MOD_ID = "oneblockchunk";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("OneBlockChunk mod initialized! Every block will be randomized.");
		LOGGER.info("Environment-based blacklists system ready!");
	}
}
