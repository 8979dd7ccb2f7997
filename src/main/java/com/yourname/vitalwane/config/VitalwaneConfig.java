/*
 * Holds the mod's four settings in one shared instance, which get creates on its first call from
 * config/vitalwane.json. load reads any path it is given, which lets the tests point it at a
 * temporary folder. Gson fills the fields by name.
 */
package com.yourname.vitalwane.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The mod's settings, read from config/vitalwane.json. A missing file is written with the
 * defaults, and a key missing from the file keeps its default.
 */
public class VitalwaneConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static VitalwaneConfig instance;

    public boolean enableWoundInfection = true;
    public int maxWoundLimit = 6;
    public float medicalCastSpeedMultiplier = 1.0f;
    public float difficultyMultiplier = 1.0f;

    public static synchronized VitalwaneConfig get() {
        // Because get is synchronized, the instance is created at most once. Every caller shares
        // it, so a change to a field, as the tests make, is seen everywhere.
        if (instance == null) instance = load(Path.of("config", "vitalwane.json"));
        return instance;
    }

    public static VitalwaneConfig load(Path file) {
        try {
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    return GSON.fromJson(reader, VitalwaneConfig.class);
                }
            }
            VitalwaneConfig defaults = new VitalwaneConfig();
            // toAbsolutePath gives a bare file name a non-null parent, and createDirectories does
            // nothing where the folder already exists.
            Files.createDirectories(file.toAbsolutePath().getParent());
            Files.writeString(file, GSON.toJson(defaults));
            return defaults;
        } catch (IOException e) {
            // I/O failures are rethrown unchecked, so callers of get need no throws clause. get
            // then leaves instance null, and the next call tries again.
            throw new UncheckedIOException(e);
        }
    }
}
