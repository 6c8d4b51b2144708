/*
 * One shared static registry, null until assigned; its set keeps nodes by identity, so two nodes
 * with the same tag are both kept.
 */
package app.registry;

import java.util.HashSet;
import java.util.Set;

import app.node.ViewNode;

/**
 * The native views that want view hierarchies; instance is null until a registry is set up.
 */
public final class HierarchyRegistry {
    public static HierarchyRegistry instance;

    public final Set<ViewNode> nodes = new HashSet<>();
}
