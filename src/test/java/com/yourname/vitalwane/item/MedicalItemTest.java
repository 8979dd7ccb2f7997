/*
 * Checks a MedicalItem's use and the cast that follows. It covers when a use returns CONSUME or
 * FAIL, how many ticks a cast takes, and what a finished cast changes. It also covers what
 * movement, an arrow, a cooldown or a missing fracture does to a cast.
 */
package com.yourname.vitalwane.item;

import static org.junit.jupiter.api.Assertions.*;
import static net.minecraft.world.InteractionResult.CONSUME;
import static net.minecraft.world.InteractionResult.FAIL;

import com.yourname.vitalwane.PlayTest;
import com.yourname.vitalwane.Vitalwane;
import com.yourname.vitalwane.wound.Wound;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class MedicalItemTest extends PlayTest {
    private final Item bandage = Vitalwane.BANDAGE.get();

    @Test
    void aBandageHeldStillTreatsAWoundAfterItsCastAndTakesOneUnlessCreative() {
        hit("mob", "guardian", 1);
        Wound bruise = data.wounds.get(0);
        ItemStack stack = new ItemStack(bandage, 2);
        assertEquals(CONSUME, use(bandage, stack));
        // A bandage cast finishes on its 100th tick. At that point the wound is bandaged, the
        // stack of 2 has lost one, and the player has stopped using the item.
        ticks(99);
        assertFalse(bruise.bandaged);
        ticks(1);
        assertTrue(bruise.bandaged && bruise.treated);
        assertEquals(1, stack.m_41613_());
        assertFalse(player.m_6117_());

        hit("mob", "guardian", 1);
        // The test's name ties f_35937_ to creative mode: with it set, the second cast leaves the
        // count at 1.
        player.m_150110_().f_35937_ = true;
        // These 100 ticks let the first cast's cooldown run out, so the second use is not refused.
        ticks(100);
        assertEquals(CONSUME, use(bandage, stack));
        ticks(100);
        assertTrue(data.wounds.get(1).bandaged);
        assertEquals(1, stack.m_41613_());
    }

    @Test
    void aWoundHealedAwayDuringACastLeavesTheCastOnItsWound() {
        hit("mob", "guardian", 1);
        use(bandage, new ItemStack(bandage, 2));
        ticks(100);
        hit("mob", "guardian", 1);
        ticks(1150);
        // The second use, at tick 1250, targets the second wound at index 1. The first wound,
        // bandaged at tick 100, heals away during this cast, and the bandage is expected to land
        // on the second wound, which is now at index 0.
        use(bandage, new ItemStack(bandage, 1));
        ticks(100);
        assertTrue(data.wounds.get(0).bandaged);
    }

    @Test
    void movingCancelsTheCast() {
        hit("mob", "guardian", 1);
        use(bandage, new ItemStack(bandage, 1));
        ticks(50);
        // Fifty ticks into the cast, a motion of 0.2 cancels it on the next tick: the cast name is
        // cleared, progress drops to 0 and the item use stops.
        player.m_20256_(new Vec3(0.2, 0, 0));
        ticks(1);
        assertNull(data.medicalCastItem);
        assertEquals(0.0f, data.medicalCastProgress);
        assertFalse(player.m_6117_());
    }

    @Test
    void aUseFailsDuringTheCooldownOrWithNoWoundThatNeedsTheItem() {
        hit("mob", "zombie", 1);
        // A cooldown of 1 makes the use fail, and one tick clears the cooldown.
        data.medicalCooldown = 1;
        assertEquals(FAIL, use(bandage, new ItemStack(bandage, 1)));
        ticks(1);
        Item burnOintment = Vitalwane.BURN_OINTMENT.get();
        // The zombie's wound needs no burn ointment, so that use fails, while a bandage on the
        // same wound still starts.
        assertEquals(FAIL, use(burnOintment, new ItemStack(burnOintment, 1)));
        assertEquals(CONSUME, use(bandage, new ItemStack(bandage, 1)));
    }

    @Test
    void anArrowIsPulledFirstWithoutUsingTheItem() {
        hit("arrow", "skeleton", 1);
        ItemStack stack = new ItemStack(bandage, 1);
        use(bandage, stack);
        // With an arrow in a wound, the bandage starts arrow_pull instead. After 20 ticks the
        // arrow is out, the wound is not yet bandaged, and the bandage has not been spent.
        assertEquals("arrow_pull", data.medicalCastItem);
        ticks(20);
        Wound pierce = data.wounds.get(0);
        assertTrue(pierce.arrowPulled);
        assertFalse(pierce.bandaged);
        assertEquals(1, stack.m_41613_());
    }

    @Test
    void aSplintNeedsAFractureAndHealsItAfter2400Ticks() {
        Item splint = Vitalwane.SPLINT.get();
        // With no fracture, the splint fails at once.
        assertEquals(FAIL, use(splint, new ItemStack(splint, 1)));
        hit("fall", null, 7);
        assertEquals(CONSUME, use(splint, new ItemStack(splint, 1)));
        // The splint cast takes 200 ticks. The fracture then clears on the 2400th tick after that,
        // not on the 2399th.
        ticks(200);
        assertTrue(data.splintApplied);
        ticks(2399);
        assertTrue(data.fracture);
        ticks(1);
        assertFalse(data.fracture);
    }
}
