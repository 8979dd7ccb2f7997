// The README's example: on the stand-in in stubs/, it plays the host's part in a short play
// (the mod loaded, a player hit, ticked and treated) and prints what the mod makes of it.
import com.yourname.vitalwane.Vitalwane;
import com.yourname.vitalwane.data.PlayerSurvivalData;
import com.yourname.vitalwane.event.VitalwaneEvents;
import com.yourname.vitalwane.wound.Wound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

public class Example {
    public static void main(String[] args) throws Exception {
        // The mod class and the event class are loaded before anything else. This way the registry
        // objects can be read and the hits and ticks below reach VitalwaneEvents.
        ModLoader.load(Vitalwane.class, VitalwaneEvents.class);
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(new MinecraftServer(), level);
        // get returns one instance per player, so this is the object that show and the handlers
        // change, and the loops below can watch its cast fields.
        PlayerSurvivalData data = PlayerSurvivalData.get(player);

        // Each DamageSource names its kind by message id and, where there is one, the attacking
        // entity. The fall below has no attacker.
        player.m_6469_(new DamageSource("arrow", new Entity(new EntityType("skeleton"), level)), 2);
        player.m_6469_(new DamageSource("mob", new Entity(new EntityType("zombie"), level)), 2);
        show(player, "Hit by a skeleton's arrow and a zombie");
        ticks(player, 100);
        show(player, "100 ticks later");
        // The tests expect a fall of 7 to leave a fracture, which the splint later needs.
        player.m_6469_(new DamageSource("fall", null), 7);
        show(player, "After a long fall");

        Item firstAid = Vitalwane.FIRST_AID.get();
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(firstAid, 3));
        // The kit is used again while the use answers CONSUME. The inner wait ticks until both the
        // cast and the cooldown are over, because a use during either answers FAIL and would end
        // this loop early.
        while (firstAid.m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_() == InteractionResult.CONSUME) {
            // The name is saved before the ticks because it is cleared when the cast ends. It may
            // be arrow_pull instead of first_aid, and an arrow pull takes no kit, so the printed
            // count stays the same.
            String cast = data.medicalCastItem;
            while (data.medicalCastItem != null || data.medicalCooldown > 0) player.m_8119_();
            show(player, "After the " + cast + " cast, " + player.m_21120_(InteractionHand.MAIN_HAND).m_41613_() + " first aid kits left");
        }
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Vitalwane.SPLINT.get(), 1));
        // The result is not checked. The fall has left a fracture, and 200 ticks is what the tests
        // give a splint cast.
        Vitalwane.SPLINT.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
        ticks(player, 200);
        show(player, "After a splint cast");
        // The tests expect a splinted fracture to clear 2400 ticks after its cast.
        ticks(player, 2400);
        show(player, "2400 ticks later");
    }

    private static void ticks(ServerPlayer player, int count) {
        for (int i = 0; i < count; i++) player.m_8119_();
    }

    private static void show(ServerPlayer player, String when) {
        PlayerSurvivalData data = PlayerSurvivalData.get(player);
        // The fracture type is printed only while fracture is set.
        System.out.println(when + ": health " + player.m_21223_() + ", fracture "
                + (data.fracture ? data.fractureType : "none") + ", effects " + player.m_21220_());
        for (Wound w : data.wounds) {
            // A wound is printed as treated only when isFullyTreated says so; every other wound
            // shows as bleeding, even if part of its treatment is done.
            System.out.println("  " + w.getTypeName() + " on the " + w.getBodyPartName()
                    + (w.isFullyTreated() ? ", treated" : ", bleeding"));
        }
    }
}
