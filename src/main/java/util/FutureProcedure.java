package util;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** A procedure running on a worker thread, which its caller can wait for. */
public class FutureProcedure{
	private static final ExecutorService WORKERS=Executors.newCachedThreadPool(r->{
		Thread t=new Thread(r,"FutureProcedure");
		t.setDaemon(true);
		return t;
	});
	private final Future<?> future;
	
	public FutureProcedure(Runnable procedure){future=WORKERS.submit(procedure);}
	
	/** Waits until the procedure has finished; its failure is thrown here. */
	public void await(){
		try{
			future.get();
		}catch(InterruptedException e){
			Thread.currentThread().interrupt();
		}catch(ExecutionException e){
			throw new RuntimeException(e.getCause());
		}
	}
}
