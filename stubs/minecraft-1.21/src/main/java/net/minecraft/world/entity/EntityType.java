package net.minecraft.world.entity;

/** Stand-in for Minecraft 1.21's EntityType: listed types and the wolf, at vanilla sizes. */
public record EntityType<T>(String name, float width, float height) {
	public static final EntityType<?> COW = of("cow", 0.9F, 1.4F);
	public static final EntityType<?> SHEEP = of("sheep", 0.9F, 1.3F);
	public static final EntityType<?> PIG = of("pig", 0.9F, 0.9F);
	public static final EntityType<?> CHICKEN = of("chicken", 0.4F, 0.7F);
	public static final EntityType<?> RABBIT = of("rabbit", 0.4F, 0.5F);
	public static final EntityType<?> HORSE = of("horse", 1.3964844F, 1.6F);
	public static final EntityType<?> DONKEY = of("donkey", 1.3964844F, 1.5F);
	public static final EntityType<?> MULE = of("mule", 1.3964844F, 1.6F);
	public static final EntityType<?> LLAMA = of("llama", 0.9F, 1.87F);
	public static final EntityType<?> TRADER_LLAMA = of("trader_llama", 0.9F, 1.87F);
	public static final EntityType<?> FOX = of("fox", 0.6F, 0.7F);
	public static final EntityType<?> PANDA = of("panda", 1.3F, 1.25F);
	public static final EntityType<?> POLAR_BEAR = of("polar_bear", 1.4F, 1.4F);
	public static final EntityType<?> GOAT = of("goat", 0.9F, 1.3F);
	public static final EntityType<?> ARMADILLO = of("armadillo", 0.7F, 0.65F);
	public static final EntityType<?> CAMEL = of("camel", 1.7F, 2.375F);
	public static final EntityType<?> RAVAGER = of("ravager", 1.95F, 2.2F);
	public static final EntityType<?> WOLF = of("wolf", 0.6F, 0.85F);

	/**
	 * A bare record of name and size, whereas Minecraft builds types through EntityType.Builder
	 * and registers them.
	 */
	private static EntityType<?> of(String name, float width, float height) {
		return new EntityType<>(name, width, height);
	}
}
