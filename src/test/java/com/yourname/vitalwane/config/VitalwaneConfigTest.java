/*
 * Checks that load writes a default file where there is none, and that a file's values then
 * replace the defaults key by key.
 */
package com.yourname.vitalwane.config;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VitalwaneConfigTest {
    @TempDir
    Path dir;

    @Test
    void writesTheDefaultsWhereThereIsNoFileAndReadsTheFile() throws Exception {
        // The nested config folder does not exist yet, so this also checks that load creates
        // parent folders.
        Path file = dir.resolve("config/vitalwane.json");
        VitalwaneConfig defaults = VitalwaneConfig.load(file);
        assertTrue(Files.exists(file));
        assertTrue(defaults.enableWoundInfection);
        assertTrue(defaults.maxWoundLimit > 1);
        assertEquals(1.0f, defaults.difficultyMultiplier);

        // The file leaves out medicalCastSpeedMultiplier, which the last assertion expects to stay
        // at 1.0.
        Files.writeString(file, "{\"enableWoundInfection\": false, \"maxWoundLimit\": 2, \"difficultyMultiplier\": 2.5}");
        VitalwaneConfig read = VitalwaneConfig.load(file);
        assertFalse(read.enableWoundInfection);
        assertEquals(2, read.maxWoundLimit);
        assertEquals(2.5f, read.difficultyMultiplier);
        assertEquals(1.0f, read.medicalCastSpeedMultiplier);
    }
}
