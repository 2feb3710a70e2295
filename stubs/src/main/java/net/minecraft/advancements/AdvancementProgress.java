// Stand-in for Minecraft's AdvancementProgress: the criteria obtained; here an advancement is done once one of them is.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> obtainedCriteria = new HashSet<>();

    public boolean isDone() {
        return !obtainedCriteria.isEmpty();
    }

    public boolean grantProgress(String criterionName) {
        return obtainedCriteria.add(criterionName);
    }

    public boolean revokeProgress(String criterionName) {
        return obtainedCriteria.remove(criterionName);
    }
}
