/*
 * A factory for ModelTransforms, whose default INSTANCE builds transforms that call
 * updateToArmatureAsync on the captured model each time apply runs.
 */
package mechanics;

import graphics.Model;

import util.FutureProcedure;

public abstract class ModelTransformFactory{

	public static ModelTransformFactory INSTANCE=new ModelTransformFactory(){

		public ModelTransform create(final Model model){
			return new ModelTransform(){
				public FutureProcedure apply(){
					return model.updateToArmatureAsync();
				}
			};
		}
	};

	public abstract ModelTransform create(Model model);
}
