/*
 * Checks that state set on one player survives a SaveToFile event. It must come back on a second
 * player whose persistent data holds the copied compound, while the cast, which is not saved, does
 * not come back.
 */
package com.yourname.vitalwane.data;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.vitalwane.PlayTest;
import com.yourname.vitalwane.wound.Wound;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.Test;

class PlayerSurvivalDataTest extends PlayTest {
    @Test
    void aSavedStateWithSeveralWoundsComesBackOnANewPlayerWithTheSameData() {
        // Repeated calls to get return the same instance, and this is the object the save handler
        // will read.
        assertSame(data, PlayerSurvivalData.get(player));
        Wound bite = new Wound(Wound.Type.BITE, Wound.BodyPart.LEFT_LEG);
        bite.infected = true;
        bite.disinfected = true;
        bite.infectionTimer = 1200;
        data.wounds.add(bite);
        data.wounds.add(new Wound(Wound.Type.BURN, Wound.BodyPart.HEAD));
        data.fracture = true;
        data.fractureType = Wound.FractureType.ARM;
        data.infectionActive = true;
        data.infectionRemainingTimer = 300;
        data.medicalCastItem = "bandage";
        // Posting the event runs the SaveToFile handler, which writes the compound under KEY.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.SaveToFile(player));

        ServerPlayer loaded = new ServerPlayer(server, level);
        // The compound is copied before the new player's first get, because get loads only once
        // per player.
        loaded.getPersistentData().m_128365_(PlayerSurvivalData.KEY, player.getPersistentData().m_128469_(PlayerSurvivalData.KEY));
        PlayerSurvivalData back = PlayerSurvivalData.get(loaded);

        assertEquals(2, back.wounds.size());
        Wound w = back.wounds.get(0);
        assertEquals(Wound.BodyPart.LEFT_LEG, w.bodyPart);
        // bandaged was never set, so it must read back false, while the three fields that were set
        // keep their values.
        assertTrue(w.infected && w.disinfected && !w.bandaged && w.infectionTimer == 1200);
        assertEquals(Wound.Type.BURN, back.wounds.get(1).type);
        assertEquals(Wound.FractureType.ARM, back.fractureType);
        assertTrue(back.fracture && back.infectionActive && back.infectionRemainingTimer == 300);
        // medicalCastItem was set to bandage, but save leaves it out, so the loaded instance has
        // no cast.
        assertNull(back.medicalCastItem);
    }
}
