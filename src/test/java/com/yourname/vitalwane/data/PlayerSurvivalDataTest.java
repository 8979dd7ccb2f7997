package com.yourname.vitalwane.data;

import static org.junit.jupiter.api.Assertions.*;

import com.yourname.vitalwane.wound.Wound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

class PlayerSurvivalDataTest {
    @Test
    void aPlayersStateWithSeveralWoundsComesBackFromItsPersistentData() {
        MinecraftServer server = new MinecraftServer();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(server, level);
        PlayerSurvivalData data = PlayerSurvivalData.get(player);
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

        ServerPlayer loaded = new ServerPlayer(server, level);
        loaded.getPersistentData().m_128365_(PlayerSurvivalData.KEY, data.save());
        PlayerSurvivalData back = PlayerSurvivalData.get(loaded);

        assertEquals(2, back.wounds.size());
        Wound w = back.wounds.get(0);
        assertEquals(Wound.Type.BITE, w.type);
        assertEquals(Wound.BodyPart.LEFT_LEG, w.bodyPart);
        assertTrue(w.infected && w.disinfected && !w.bandaged);
        assertEquals(1200, w.infectionTimer);
        assertEquals(Wound.Type.BURN, back.wounds.get(1).type);
        assertTrue(back.fracture);
        assertEquals(Wound.FractureType.ARM, back.fractureType);
        assertTrue(back.infectionActive);
        assertEquals(300, back.infectionRemainingTimer);
        assertNull(back.medicalCastItem);
        assertEquals(Wound.FractureType.NONE, PlayerSurvivalData.get(new ServerPlayer(server, level)).fractureType);
    }
}
