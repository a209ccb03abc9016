package com.zalrora.opautoclicker.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Loads and stores mod configuration without depending on loader-specific paths.
 */
public final class OpAutoClickerConfigStore {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private OpAutoClickerConfigStore() {
    }

    /**
     * Loads configuration from disk or returns defaults when the file is absent or invalid.
     *
     * @param configPath target configuration path
     * @param logSink error logging callback used only for IO and JSON parse failures
     * @return normalized configuration data
     */
    public static OpAutoClickerConfigData load(Path configPath, LogSink logSink) {
        // A missing file yields defaults without logging and without writing a file. Only save
        // creates it.
        if (Files.notExists(configPath)) {
            return new OpAutoClickerConfigData();
        }

        try (Reader reader = Files.newBufferedReader(configPath, StandardCharsets.UTF_8)) {
            OpAutoClickerConfigData config = GSON.fromJson(reader, OpAutoClickerConfigData.class);
            // Gson returns null for an empty file or a bare JSON null, so that case gets defaults
            // instead of a null config.
            if (config == null) {
                return new OpAutoClickerConfigData();
            }

            // Needed because deserialization sets fields directly and skips the setters' fallbacks
            // and clamping.
            config.normalize();
            return config;
        } catch (IOException | JsonParseException exception) {
            logSink.error("Failed to load config from " + configPath, exception);
            return new OpAutoClickerConfigData();
        }
    }

    /**
     * Saves configuration to disk.
     *
     * @param configPath target configuration path
     * @param config configuration data to persist
     * @param logSink error logging callback used only for IO failures
     */
    public static void save(Path configPath, OpAutoClickerConfigData config, LogSink logSink) {
        try {
            // Parent directories are created first, since opening the writer does not create them.
            Files.createDirectories(configPath.getParent());
            // With default options this truncates and overwrites any existing file.
            try (Writer writer = Files.newBufferedWriter(configPath, StandardCharsets.UTF_8)) {
                GSON.toJson(config, writer);
            }
        } catch (IOException exception) {
            // Failures are logged only, so the caller gets no signal that the save did not happen.
            logSink.error("Failed to save config to " + configPath, exception);
        }
    }

    @FunctionalInterface
    public interface LogSink {
        /**
         * Records a configuration storage error.
         *
         * @param message human-readable error message
         * @param throwable underlying exception
         */
        void error(String message, Throwable throwable);
    }
}
