// The log-stream server that APLogStream streams to: the real socket.io server (npm package
// socket.io), printing each "log" event it receives.
//   usage: node stubs/logstream/server.js PORT   (after `npm install --prefix stubs/logstream`)
'use strict';
const { Server } = require('socket.io');

const port = Number(process.argv[2] || 3000);
const io = new Server(port);
io.on('connection', (socket) => {
  console.log(`connected ${socket.id}`);
  socket.emit('welcome', 'log stream ready');
  socket.on('message', (text) => console.log(`message ${text}`));
  socket.on('log', (line) => console.log(`log ${line}`));
});
console.log(`log stream listening on port ${port}`);
