/*
 * A task that, when run, calls sampleGrid on a FileTreeNode variable, passing MainWindow's current
 * model.
 */
package Client;

final class StartupTask implements Runnable
{
	@Override
	public final void run()
	{
		FileTreeNode startNode = null;
		
		startNode.sampleGrid(MainWindow.currentModel);
	}
}
