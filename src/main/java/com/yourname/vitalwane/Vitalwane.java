/*
 * Registers the mod's medical items under the vitalwane namespace. Each item is a MedicalItem
 * whose treatment name is also its registry name. The static fields are set while the class
 * initialises, before the constructor runs, so all seven entries are already in the register when
 * the constructor attaches it to the mod event bus.
 */
package com.yourname.vitalwane;

import com.yourname.vitalwane.item.MedicalItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The class Forge constructs: it registers the medical items. */
@Mod(Vitalwane.MODID)
public class Vitalwane {
    public static final String MODID = "vitalwane";
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);

    public static final RegistryObject<Item> BANDAGE = medical("bandage");
    public static final RegistryObject<Item> SPLINT = medical("splint");
    public static final RegistryObject<Item> DISINFECTANT = medical("disinfectant");
    public static final RegistryObject<Item> HERBAL_OINTMENT = medical("herbal_ointment");
    public static final RegistryObject<Item> BURN_OINTMENT = medical("burn_ointment");
    public static final RegistryObject<Item> ANTIDOTE = medical("antidote");
    public static final RegistryObject<Item> FIRST_AID = medical("first_aid");

    public Vitalwane() {
        ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    /**
     * One string names the registry entry and also becomes the item's treatment, which MedicalItem
     * compares with cast names such as splint. The item itself is built only when the registry
     * calls the supplier.
     */
    private static RegistryObject<Item> medical(String treatment) {
        return ITEMS.register(treatment, () -> new MedicalItem(treatment));
    }
}
