// Stand-in for the maker's range server, which can't be had: it serves the range tree of a folder
// and registers accounts in memory. Start: java -cp <the jar> rangeserver.RangeServer <folder> <port>
package rangeserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import TreeFile.TreeFile;

public final class RangeServer {
    private static final Set<String> emails = ConcurrentHashMap.newKeySet();

    public static void main(String[] args) throws IOException {
        serve(new File(args[0]), Integer.parseInt(args[1]));
    }

    /**
     * Listens on the port (0 picks a free one) and serves each connection on its own thread, until
     * the returned socket is closed.
     */
    public static ServerSocket serve(File folder, int port) throws IOException {
        ServerSocket server = new ServerSocket(port);
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    Socket socket = server.accept();
                    Thread connection = new Thread(() -> answer(socket, folder));
                    connection.setDaemon(true);
                    connection.start();
                }
            } catch (IOException closed) {
                // the server socket was closed
            }
        });
        acceptor.start();
        return server;
    }

    /**
     * Answers each line: "get" with the folder's range tree as a serialized TreeFile, and
     * "3:email:password:country" with true when the email is new, false when it is taken.
     */
    private static void answer(Socket socket, File folder) {
        try (socket) {
            ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                if (line.equals("get")) {
                    out.writeObject(read(folder, ""));
                    out.reset();
                } else if (line.startsWith("3:")) {
                    out.writeBoolean(emails.add(line.split(":")[1]));
                }
                out.flush();
            }
        } catch (IOException gone) {
            // the client went away
        }
    }

    /** The tree as the client reads it: an unnamed root, a TreeFile per folder and per file. */
    private static TreeFile read(File file, String name) {
        TreeFile tree = new TreeFile(name);
        if (file.isDirectory()) {
            for (File child : file.listFiles())
                tree.add(read(child, child.getName()));
        } else {
            tree.initFreqs(file);
        }
        return tree;
    }
}
