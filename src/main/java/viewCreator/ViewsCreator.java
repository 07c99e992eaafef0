package viewCreator;

import java.io.File;

import main.Config;

import model.Model;

/**
 * Genera en Config.OUTPUT_DIR el paquete ast y el paquete visitor del modelo.
 */
public class ViewsCreator {

	public void createViews(Model model) {
		// mkdir creates no parent folders. An existing folder is reused.
		new File(Config.OUTPUT_DIR).mkdir();
		new NodesCreator().createNodeClasses(model);
		new VisitorsCreator().createVisitorClasses(model);
	}
}
