/*
 * Checks that OpAutoClickerConfigStore.load turns a JSON file into a config, falling back to
 * defaults for the whole file or for single fields, and that what save writes, load reads back.
 * Each test writes into a JUnit temporary folder. The error callback given to load or save appends
 * each message to errors, so a test can count the failures that were logged.
 */
package com.zalrora.opautoclicker.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OpAutoClickerConfigStoreTest {
    @TempDir
    Path dir;

    /**
     * A new list for each test, because JUnit makes a new instance per test method. A missing file
     * must leave it empty, and broken JSON must add exactly one message.
     */
    private final List<String> errors = new ArrayList<>();

    private OpAutoClickerConfigData load(String json) throws IOException {
        Path path = dir.resolve("opautoclicker.json");
        Files.writeString(path, json);
        return OpAutoClickerConfigStore.load(path, (message, throwable) -> errors.add(message));
    }

    private static void assertDefaults(OpAutoClickerConfigData config) {
        assertEquals(ClickMode.CPS, config.getMode());
        assertEquals(ClickButton.LEFT, config.getButton());
        assertEquals(20, config.getClickRate());
        assertEquals("key.keyboard.r", config.getClickBind());
        assertEquals("key.keyboard.g", config.getHoldBind());
    }

    @Test
    void missingFileGivesDefaultsWithoutAnError() {
        assertDefaults(OpAutoClickerConfigStore.load(dir.resolve("none.json"), (message, throwable) -> errors.add(message)));
        assertTrue(errors.isEmpty());
    }

    @Test
    void brokenJsonGivesDefaultsAndLogsAnError() throws IOException {
        assertDefaults(load("{ \"mode\": "));
        assertEquals(1, errors.size());
    }

    @Test
    void outOfRangeAndNullFieldsAreNormalized() throws IOException {
        // The rate is clamped to 1..200, so 500 reads back as 200 and 0 reads back as 1.
        assertEquals(200, load("{\"clickRate\": 500}").getClickRate());
        assertEquals(1, load("{\"clickRate\": 0}").getClickRate());
        // A null mode, button or bind, or a blank bind, falls back to its default instead of
        // failing the whole load.
        assertDefaults(load("{\"mode\": null, \"button\": null, \"clickBind\": null, \"holdBind\": \" \"}"));
    }

    @Test
    void saveThenLoadIntoAFolderThatDoesNotExistYet() {
        // The config subfolder does not exist yet, so save has to create it. The hold bind is left
        // at its default and is not checked.
        Path path = dir.resolve("config/opautoclicker.json");
        OpAutoClickerConfigData config = new OpAutoClickerConfigData();
        config.setMode(ClickMode.CPT);
        config.setButton(ClickButton.RIGHT);
        config.setClickRate(3);
        config.setClickBind("key.mouse.4");
        OpAutoClickerConfigStore.save(path, config, (message, throwable) -> errors.add(message));

        OpAutoClickerConfigData loaded = OpAutoClickerConfigStore.load(path, (message, throwable) -> errors.add(message));
        assertEquals(ClickMode.CPT, loaded.getMode());
        assertEquals(ClickButton.RIGHT, loaded.getButton());
        assertEquals(3, loaded.getClickRate());
        assertEquals("key.mouse.4", loaded.getClickBind());
        assertTrue(errors.isEmpty());
    }
}
