// Small working replacement of the SDK's back office ("panel"), which can't be had here.
// Serves what the SDK asks for from the data folder it is given and keeps what the SDK sends.
//   usage: node stubs/panel/panel.js PORT DATA_DIR [KEPT_DIR] [APP_SECRET] [TLS_PORT PKCS12_FILE PASSWORD]
// DATA_DIR: configuration.json, texts/<locale>.json, dialog.json, interstitials.json, and any
// other file, served at its own path. KEPT_DIR (default DATA_DIR/kept): received.jsonl, one
// request a line, and uploads/ with the uploaded files. APP_SECRET: the app's secret, with which
// secure calls are read and answered (without it, every call is read and answered in plain).
'use strict';
const http = require('http');
const https = require('https');
const crypto = require('crypto');
const fs = require('fs');
const path = require('path');

const [port, dataDir, keptArg, secret, tlsPort, pfxFile, passphrase] = process.argv.slice(2);
if (!port || !dataDir) {
  console.error('usage: node panel.js PORT DATA_DIR [KEPT_DIR] [APP_SECRET] [TLS_PORT PKCS12_FILE PASSWORD]');
  process.exit(2);
}
const keptDir = keptArg || path.join(dataDir, 'kept');
const uploadDir = path.join(keptDir, 'uploads');
fs.mkdirSync(uploadDir, { recursive: true });

// The SDK's AES/CBC/PKCS7 keys: 16 characters of the app secret written twice (its first 16 for
// what the SDK sends, its last 16 for the answers it reads), or the secret doubled until it has 16
// characters; the UTF-8 bytes go into 32 zero bytes.
function aesKey(forAnswer) {
  let text = secret;
  if (secret.length > (forAnswer ? 16 : 15)) text = (forAnswer ? secret.slice(-16) : secret.slice(0, 16)).repeat(2);
  while (text.length < 16) text += text;
  const key = Buffer.alloc(32);
  Buffer.from(text, 'utf8').copy(key);
  return key;
}

// Base64 text the SDK encrypted with the IV it sent in X-AP-Secret.
function decrypt(base64, iv) {
  const decipher = crypto.createDecipheriv('aes-256-cbc', aesKey(false), Buffer.from(iv, 'utf8'));
  return Buffer.concat([decipher.update(Buffer.from(base64.toString(), 'base64')), decipher.final()]);
}

// The `sec` flags of the JWT in X-AP-Authorization; none without a secret or when it can't be
// read (a call encrypted with its own random key).
function securityFlags(req) {
  const jwt = req.headers['x-ap-authorization'];
  const iv = req.headers['x-ap-secret'];
  if (!secret || !jwt || !iv) return {};
  try {
    return JSON.parse(Buffer.from(decrypt(jwt, iv).toString().split('.')[1], 'base64url')).sec || {};
  } catch (e) {
    return {};
  }
}

// A secure answer is encrypted with a fresh IV, sent in X-AP-Secret.
function send(res, code, body, type = 'application/json; charset=utf-8') {
  let data = typeof body === 'string' || Buffer.isBuffer(body) ? body : JSON.stringify(body);
  const headers = { 'Content-Type': type };
  if (res.secureAnswer) {
    headers['X-AP-Secret'] = crypto.randomBytes(8).toString('hex');
    const cipher = crypto.createCipheriv('aes-256-cbc', aesKey(true), Buffer.from(headers['X-AP-Secret']));
    data = Buffer.concat([cipher.update(data), cipher.final()]).toString('base64');
  }
  res.writeHead(code, headers);
  res.end(data);
}
const types = { '.json': 'application/json; charset=utf-8', '.png': 'image/png', '.jpg': 'image/jpeg', '.html': 'text/html' };

// A file of the data folder, or null when there is none (or the path leaves the folder).
function dataFile(relative) {
  const file = path.resolve(dataDir, '.' + path.sep + relative);
  if (!file.startsWith(path.resolve(dataDir) + path.sep)) return null;
  for (const candidate of [file, file + '.json']) {
    if (fs.existsSync(candidate) && fs.statSync(candidate).isFile()) return candidate;
  }
  return null;
}

function serveFile(res, relative) {
  const file = dataFile(relative);
  if (file) send(res, 200, fs.readFileSync(file), types[path.extname(file)] || 'application/octet-stream');
  else send(res, 404, { error: 'not found', path: relative });
}

function keep(req, url, body) {
  const entry = { method: req.method, path: url.pathname, query: Object.fromEntries(url.searchParams),
    headers: req.headers, body: body.toString('utf8') };
  fs.appendFileSync(path.join(keptDir, 'received.jsonl'), JSON.stringify(entry) + '\n');
}

// Splits a multipart body into its parts: { name, filename, type, data }.
function parseMultipart(body, contentType) {
  const match = /boundary=("?)([^";]+)\1/.exec(contentType || '');
  if (!match) return [];
  const delimiter = Buffer.from('--' + match[2]);
  const parts = [];
  let start = body.indexOf(delimiter);
  while (start >= 0) {
    const next = body.indexOf(delimiter, start + delimiter.length);
    if (next < 0) break;
    const chunk = body.subarray(start + delimiter.length + 2, next - 2); // past CRLF, before CRLF
    const headerEnd = chunk.indexOf('\r\n\r\n');
    if (headerEnd >= 0) {
      const head = chunk.subarray(0, headerEnd).toString('utf8');
      const name = /name="([^"]*)"/.exec(head);
      const filename = /filename="([^"]*)"/.exec(head);
      const type = /Content-Type:\s*(.+)/i.exec(head);
      parts.push({ name: name && name[1], filename: filename && filename[1],
        type: type && type[1].trim(), data: chunk.subarray(headerEnd + 4) });
    }
    start = next;
  }
  return parts;
}

function upload(req, res, url, body) {
  const saved = [];
  const fields = {};
  for (const part of parseMultipart(body, req.headers['content-type'])) {
    if (part.filename === null || part.filename === undefined) {
      fields[part.name] = part.data.toString('utf8');
      continue;
    }
    const name = path.basename(part.filename) || 'upload';
    fs.writeFileSync(path.join(uploadDir, name), part.data);
    saved.push({ field: part.name, filename: name, type: part.type, size: part.data.length });
  }
  keep(req, url, Buffer.from(JSON.stringify({ fields, files: saved })));
  send(res, 200, { saved, fields });
}

function handle(req, res) {
  const chunks = [];
  req.on('data', (c) => chunks.push(c));
  req.on('end', () => {
    let body = Buffer.concat(chunks);
    const url = new URL(req.url, 'http://127.0.0.1');
    const route = url.pathname.replace(/\/+$/, '');
    console.log(`${req.method} ${url.pathname} ${url.search}`);
    const sec = securityFlags(req);
    res.secureAnswer = sec.secure_answer === 1;
    try {
      if (sec.secure_parameter === 1 && body.length) body = decrypt(body, req.headers['x-ap-secret']);
      if (req.method === 'GET' && route === '/sdk/configuration') return serveFile(res, 'configuration.json');
      if (req.method === 'GET' && route === '/sdk/dialog') return serveFile(res, 'dialog.json');
      if (req.method === 'GET' && route === '/sdk/interstitials') return serveFile(res, 'interstitials.json');
      if (req.method === 'GET' && route === '/sdk/texts') {
        const asked = url.searchParams.get('locale') || '';
        const file = asked ? dataFile(`texts/${asked}.json`) : null;
        if (!file) return send(res, 404, { error: 'no texts', asked });
        return send(res, 200, { asked, texts: JSON.parse(fs.readFileSync(file, 'utf8')) });
      }
      if (req.method === 'POST' && (route === '/files/upload' || route === '/images/upload')) {
        return upload(req, res, url, body);
      }
      if (['POST', 'PATCH'].includes(req.method) && route === '/sdk/devices' ||
          req.method === 'POST' && route === '/sdk/statistics') {
        keep(req, url, body);
        return send(res, 200, { received: route });
      }
      if (req.method === 'GET') return serveFile(res, url.pathname);
      keep(req, url, body);
      // Answers with the JSON body it received (an empty object for an empty body).
      let echo = {};
      if (body.length) {
        try { echo = JSON.parse(body.toString('utf8')); } catch (e) { echo = { body: body.toString('utf8') }; }
      }
      return send(res, 200, echo);
    } catch (e) {
      console.error(e);
      return send(res, 500, { error: String(e) });
    }
  });
}

http.createServer(handle).listen(Number(port), '127.0.0.1', () => console.log(`panel listening on 127.0.0.1:${port}`));
if (tlsPort) {
  https.createServer({ pfx: fs.readFileSync(pfxFile), passphrase }, handle)
    .listen(Number(tlsPort), '127.0.0.1', () => console.log(`panel (TLS) listening on 127.0.0.1:${tlsPort}`));
}
