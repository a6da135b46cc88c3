package Client;

final class StartupTask implements Runnable
{
	@Override
	public final void run()
	{
		RangeNode startNode = null;
		
		startNode.sampleGrid(Connection.currentModel);
	}
}
