package net.minecraft.world.entity;

/** Stand-in for Minecraft 1.20.1's EntityType under SRG names: listed types and the wolf, vanilla sizes. */
public record EntityType<T>(String name, float width, float height) {
	public static final EntityType<?> f_20557_ = of("cow", 0.9F, 1.4F);
	public static final EntityType<?> f_20520_ = of("sheep", 0.9F, 1.3F);
	public static final EntityType<?> f_20510_ = of("pig", 0.9F, 0.9F);
	public static final EntityType<?> f_20555_ = of("chicken", 0.4F, 0.7F);
	public static final EntityType<?> f_20517_ = of("rabbit", 0.4F, 0.5F);
	public static final EntityType<?> f_20457_ = of("horse", 1.3964844F, 1.6F);
	public static final EntityType<?> f_20560_ = of("donkey", 1.3964844F, 1.5F);
	public static final EntityType<?> f_20503_ = of("mule", 1.3964844F, 1.6F);
	public static final EntityType<?> f_20466_ = of("llama", 0.9F, 1.87F);
	public static final EntityType<?> f_20488_ = of("trader_llama", 0.9F, 1.87F);
	public static final EntityType<?> f_20452_ = of("fox", 0.6F, 0.7F);
	public static final EntityType<?> f_20507_ = of("panda", 1.3F, 1.25F);
	public static final EntityType<?> f_20514_ = of("polar_bear", 1.4F, 1.4F);
	public static final EntityType<?> f_147035_ = of("goat", 0.9F, 1.3F);
	public static final EntityType<?> f_243976_ = of("camel", 1.7F, 2.375F);
	public static final EntityType<?> f_20518_ = of("ravager", 1.95F, 2.2F);
	public static final EntityType<?> WOLF = of("wolf", 0.6F, 0.85F);

	/**
	 * A bare record of name and size, whereas Minecraft builds types through EntityType.Builder
	 * and registers them.
	 */
	private static EntityType<?> of(String name, float width, float height) {
		return new EntityType<>(name, width, height);
	}
}
