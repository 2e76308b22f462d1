package xyz.welnolix.android.helper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class TaskChainTest {

    private final List<String> ran = new ArrayList<>();

    private TaskChain.Task task(final String name) {
        return new TaskChain.Task() {
            @Override
            public boolean execute() {
                ran.add(name);
                return true;
            }
        };
    }

    @Test
    public void runsInOrderAndWaitsForAChainItem() {
        TaskChain chain = new TaskChain();
        TaskChain.ChainItem gate = new TaskChain.ChainItem() {
            @Override
            public boolean execute() {
                ran.add("gate");
                return false;
            }
        };
        chain.add(task("a"));
        chain.add(gate);
        chain.add(task("b"));
        assertEquals(0, ran.size());

        chain.start();
        assertEquals("[a, gate]", ran.toString());

        gate.next();
        assertEquals("[a, gate, b]", ran.toString());

        // Added after the chain ran dry, so it runs at once.
        chain.add(task("c"));
        assertEquals("[a, gate, b, c]", ran.toString());
    }

    @Test
    public void anItemThatFinishesInsideExecuteDoesNotHoldTheChain() {
        TaskChain chain = new TaskChain();
        chain.add(new TaskChain.ChainItem() {
            @Override
            public boolean execute() {
                ran.add("quick");
                next();
                return false;
            }
        });
        chain.add(task("after"));
        chain.start();
        assertEquals("[quick, after]", ran.toString());
    }

    @Test
    public void aDestroyedChainRunsNothing() {
        TaskChain chain = new TaskChain();
        chain.add(task("a"));
        chain.destroy();
        chain.start();
        assertEquals(0, ran.size());
    }
}
