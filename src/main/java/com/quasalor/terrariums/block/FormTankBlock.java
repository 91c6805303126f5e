/*
 * A tank of one fixed TankForm; TankShapes reads its interior insets from the form.
 */
package com.quasalor.terrariums.block;

public class FormTankBlock extends TerrariumBlock {

    private final TankForm form;

    public FormTankBlock(Properties properties, boolean aquarium, TankForm form) {
        super(properties, aquarium, false);
        this.form = form;
    }

    public TankForm form() {
        return form;
    }
}
