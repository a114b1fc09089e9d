// A small stand-in for the Speed app's game server: the REST routes of
// src/main/java/com/bravaro/speed/services/ApiService.kt plus the socket.io events the app
// listens for. It is meant for local runs and manual tries, not as the real server: state is
// kept in memory only, nothing is verified (the Google id token is decoded, not checked), and
// no money moves anywhere.
//
// Start: `npm ci` in stubs/server, then `node stubs/server/server.js` (port from PORT, default
// 3000; platform balance from PLATFORM_BALANCE, default 100000).
'use strict';

const http = require('http');
const path = require('path');
const crypto = require('crypto');
const express = require('express');
const socketIo = require('socket.io');

const QUESTIONS = require(path.join(__dirname, 'questions.json'));
const QUIZ_SIZE = 10;
const PORT = Number(process.env.PORT) || 3000;

const users = new Map();    // id -> User (the keys of model User)
const wallets = new Map();  // id -> balance (number)
const payments = [];        // History-shaped records, oldest first
const waiting = [];         // Online-shaped records of players looking for an opponent
const quizzes = new Map();  // quiz id -> QuizModel-shaped quiz
const answered = new Map(); // quiz id -> { userId: number of answers posted }
const chats = new Map();    // quiz id -> [ChatQuiz]
let platformBalance = Number(process.env.PLATFORM_BALANCE || 100000);
let withdrawalCount = 0;

// Bank codes as sent by the app's WithdrawFragment, with the names it shows for them.
const BANKS = {
  '323': 'Access Bank', '023': 'CitiBank', '063': 'Diamond Bank', '050': 'Ecobank Plc',
  '070': 'Fidelity Bank', '011': 'First Bank of Nigeria', '214': 'First City Monument Bank',
  '058': 'GTBank Plc', '030': 'Heritage', '082': 'Keystone Bank', '076': 'Skye Bank',
  '221': 'Stanbic IBTC Bank', '232': 'Sterling Bank', '033': 'United Bank for Africa',
  '032': 'Union Bank', '215': 'Unity Bank', '035': 'Wema Bank', '057': 'Zenith Bank',
};

const now = () => new Date().toISOString();
const newId = () => crypto.randomBytes(12).toString('hex');
const str = (v) => (v === undefined || v === null ? '' : String(v));

// The middle part of a JWT, base64url-decoded; {} when there is none or it is not JSON.
function jwtPayload(token) {
  const parts = str(token).split('.');
  if (parts.length < 2) return {};
  try {
    const payload = JSON.parse(Buffer.from(parts[1], 'base64url').toString('utf8'));
    return payload && typeof payload === 'object' ? payload : {};
  } catch (e) {
    return {};
  }
}

function onlineOf(entry) {
  const u = users.get(entry.user) || {};
  return {
    _id: entry._id, mode: entry.mode, user: entry.user, contest: entry.contest,
    contest_category: entry.contest_category, amount: entry.amount,
    name: u.name || '', email: u.email || '', first_name: u.first_name || '',
    last_name: u.last_name || '', picture: u.picture || '',
    createdAt: entry.createdAt, updatedAt: entry.updatedAt,
  };
}

function pickQuestions(category) {
  const pool = (QUESTIONS[category] || []).slice();
  for (let i = pool.length - 1; i > 0; i--) {
    const j = Math.floor(Math.random() * (i + 1));
    [pool[i], pool[j]] = [pool[j], pool[i]];
  }
  return pool.slice(0, QUIZ_SIZE).map((q, i) => ({ ...q, number: i + 1 }));
}

// Scores and answer count of one player, as QuizResult.
function resultFor(quiz, userId) {
  const isHost = quiz.host === userId;
  return {
    questions_answered: (answered.get(quiz._id) || {})[userId] || 0,
    my_scores: isHost ? quiz.host_scores : quiz.receiver_scores,
    oponet_scores: isHost ? quiz.receiver_scores : quiz.host_scores,
  };
}

function freePlayers(quiz) {
  for (const id of [quiz.host, quiz.receiver]) {
    const u = users.get(id);
    if (u && u.quiz === quiz._id) { u.busy = false; u.quiz = ''; }
  }
}

const app = express();
const server = http.createServer(app);
const io = socketIo(server);
app.use(express.json());

app.use((req, res, next) => {
  res.on('finish', () => console.log(`${req.method} ${req.originalUrl} -> ${res.statusCode}`));
  next();
});

// Loads the user named by `field` in the body (or params) or answers 404.
const needUser = (field) => (req, res, next) => {
  const id = str(req.params[field] || (req.body || {})[field]);
  req.user = users.get(id);
  if (!req.user) return res.status(404).json({ code: '404', msg: `User ${id} not found` });
  req.userId = id;
  next();
};

// Loads the quiz of body.quiz and checks that body.user plays in it.
function needQuiz(req, res, next) {
  const quiz = quizzes.get(str(req.body.quiz));
  if (!quiz) return res.status(404).json({ msg: `Quiz ${str(req.body.quiz)} not found` });
  const user = str(req.body.user);
  if (user !== quiz.host && user !== quiz.receiver) {
    return res.status(404).json({ msg: `User ${user} does not play in quiz ${quiz._id}` });
  }
  req.quiz = quiz;
  req.userId = user;
  req.otherId = user === quiz.host ? quiz.receiver : quiz.host;
  next();
}

app.post('/auth/google', (req, res) => {
  const idToken = req.body.id_token;
  const userId = str(req.body.userId);
  if (!userId) return res.status(400).json({ msg: 'userId is required' });
  if (!users.has(userId)) {
    const p = jwtPayload(idToken);
    users.set(userId, {
      name: str(p.name), email: str(p.email), first_name: str(p.given_name),
      last_name: str(p.family_name), picture: str(p.picture),
      busy: false, quiz: '', tic_tac_toe: '', latest_contest: '',
    });
    wallets.set(userId, 0);
  }
  res.json({ id_token: idToken, userId });
});

app.get('/users/:id', needUser('id'), (req, res) => res.json({ user: req.user }));

app.get('/wallet/platform-balance', (req, res) => res.json({
  status: 'success', message: 'Wallet balance fetched',
  data: { currency: 'NGN', available_balance: platformBalance, ledger_balance: platformBalance },
}));

app.get('/wallet/:id/balance', needUser('id'), (req, res) =>
  res.json({ user: req.userId, amount: wallets.get(req.userId) || 0 }));

app.get('/wallet/:id/history', needUser('id'), (req, res) =>
  res.json(payments.filter((p) => p.user === req.userId).reverse()));

app.post('/wallet/payment', needUser('user'), (req, res) => {
  const { user, type, narration } = req.body;
  const amount = Number(req.body.amount);
  if (!Number.isFinite(amount) || amount <= 0) return res.status(400).json({ msg: 'amount must be a positive number' });
  const balance = wallets.get(user) || 0;
  if (type === 'DEPOSIT') wallets.set(user, balance + amount);
  else if (type === 'WITHDRAW') {
    if (amount > balance) return res.status(400).json({ msg: 'Insufficient balance' });
    wallets.set(user, balance - amount);
  } else return res.status(400).json({ msg: 'type must be DEPOSIT or WITHDRAW' });
  payments.push({ _id: newId(), user, type, amount: String(amount), narration: str(narration), date: now() });
  res.json({ user, amount, type, narration });
});

app.post('/wallet/withdrawal', (req, res) => {
  const { account_bank: bank, account_number: number, currency } = req.body;
  const amount = Number(req.body.amount);
  if (!bank || !number || !Number.isFinite(amount) || amount <= 0) {
    return res.status(400).json({ status: 'error', message: 'account_bank, account_number and a positive amount are required', data: null });
  }
  if (amount > platformBalance) {
    return res.status(400).json({ status: 'error', message: 'Insufficient platform balance', data: null });
  }
  platformBalance -= amount;
  const id = ++withdrawalCount;
  res.json({
    status: 'success', message: 'Transfer Queued Successfully',
    data: {
      id, account_bank: bank, account_number: number, full_name: '', created_at: now(),
      currency: currency || 'NGN', amount, fee: 0, status: 'NEW', reference: `stub-${id}`,
      meta: null, complete_message: '', requires_approval: 0, is_approved: 1,
      bank_name: BANKS[bank] || bank,
    },
  });
});

app.post('/online', needUser('user'), (req, res) => {
  const { mode, user, contest } = req.body;
  const category = str(req.body.contest_category);
  const amount = Number(req.body.amount) || 0;
  if (!QUESTIONS[category]) return res.status(400).json({ code: '400', msg: `Unknown contest_category "${category}"` });
  const at = waiting.findIndex((w) => w.user !== user && w.mode === mode && w.contest === contest &&
    w.contest_category === category && w.amount === amount);
  if (at < 0) {
    const mine = waiting.findIndex((w) => w.user === user);
    if (mine >= 0) waiting.splice(mine, 1);
    const t = now();
    waiting.push({ _id: newId(), mode, user, contest, contest_category: category, amount, createdAt: t, updatedAt: t });
    return res.status(404).json({ code: '404', msg: 'No opponent yet, you are on the waiting list' });
  }
  const [other] = waiting.splice(at, 1);
  const mineLeft = waiting.findIndex((w) => w.user === user);
  if (mineLeft >= 0) waiting.splice(mineLeft, 1);
  const host = req.user;
  const receiver = users.get(other.user) || {};
  const t = new Date();
  const quiz = {
    _id: newId(), mode, contest, contest_category: category, amount,
    host: user, host_name: host.name, host_scores: 0, host_picture: host.picture,
    receiver: other.user, receiver_scores: 0, receiver_name: str(receiver.name), receiver_picture: str(receiver.picture),
    // The planned end: the app's 15 s chat plus its 80 s quiz; set again when the quiz ends.
    start_time: t.toISOString(), end_time: new Date(t.getTime() + 95000).toISOString(),
    draw: '', winner: '', questions: pickQuestions(category), win_type: '', quit_by: '',
    completed: 'false', successful: '', createdAt: t.toISOString(), updatedAt: t.toISOString(),
  };
  quizzes.set(quiz._id, quiz);
  answered.set(quiz._id, { [quiz.host]: 0, [quiz.receiver]: 0 });
  for (const u of [host, receiver]) Object.assign(u, { busy: true, quiz: quiz._id, latest_contest: str(contest) });
  io.emit('createdQuiz', { receiver: other.user, quiz: quiz._id });
  res.json({ code: '200', msg: 'Opponent found, quiz created', data: onlineOf(other) });
});

app.post('/online/disconnect', needUser('user'), (req, res) => {
  const at = waiting.findIndex((w) => w.user === req.userId);
  const removed = at >= 0 ? waiting.splice(at, 1)[0] : null;
  res.json({
    code: '200',
    msg: removed ? 'Removed from the waiting list' : 'Was not on the waiting list',
    removedUser: removed ? onlineOf(removed) : { user: req.userId },
  });
});

app.get('/quiz/:id/:quizId', (req, res) => {
  const quiz = quizzes.get(req.params.quizId);
  if (!quiz) return res.status(404).json({ msg: `Quiz ${req.params.quizId} not found` });
  res.json({ foundQuiz: quiz });
});

app.post('/quiz/started', needQuiz, (req, res) => res.json(resultFor(req.quiz, req.userId)));

app.post('/quiz/playing', needQuiz, (req, res) => {
  const { quiz, userId } = req;
  if (quiz.completed !== 'true') {
    const points = Number(req.body.scores) || 0;
    if (userId === quiz.host) quiz.host_scores += points; else quiz.receiver_scores += points;
    answered.get(quiz._id)[userId] += 1;
    quiz.updatedAt = now();
  }
  res.json(resultFor(quiz, userId));
});

app.post('/quiz/completed', needQuiz, (req, res) => {
  const { quiz, userId, otherId } = req;
  if (quiz.completed !== 'true') {
    const r = resultFor(quiz, userId);
    const draw = r.my_scores === r.oponet_scores;
    Object.assign(quiz, {
      completed: 'true', draw: String(draw), win_type: 'SCORES', end_time: now(), updatedAt: now(),
      winner: draw ? '' : (quiz.host_scores > quiz.receiver_scores ? quiz.host : quiz.receiver),
    });
    freePlayers(quiz);
    const me = users.get(userId) || {};
    const other = users.get(otherId) || {};
    io.emit(`${quiz._id}-quizCompleted`, {
      eventType: 'COMPLETED', Opponent: str(other.name),
      userScore: r.my_scores, opponentScore: r.oponet_scores,
      userImage: str(me.picture), opponentImage: str(other.picture),
      won: r.my_scores > r.oponet_scores, draw, taxFree: quiz.mode !== 'LIVE', amount: String(quiz.amount),
    });
  }
  res.json(resultFor(quiz, userId));
});

app.post('/quiz/quit', needQuiz, (req, res) => {
  const { quiz, userId, otherId } = req;
  if (quiz.completed !== 'true') {
    Object.assign(quiz, {
      completed: 'true', winner: otherId, draw: 'false', quit_by: userId, win_type: 'QUIT',
      end_time: now(), updatedAt: now(),
    });
    freePlayers(quiz);
    io.emit('quizQuit', { completed: true });
    io.emit(`${quiz._id}-quizQuit`, { otherUser: str((users.get(userId) || {}).name), title: 'has quit the quiz' });
  }
  res.json(resultFor(quiz, userId));
});

app.post('/chat', (req, res) => {
  const { contest, mode, body, sender, quiz } = req.body;
  if (!quizzes.has(str(quiz))) return res.status(404).json({ msg: `Quiz ${str(quiz)} not found` });
  if (!users.has(str(sender))) return res.status(404).json({ msg: `User ${str(sender)} not found` });
  if (!chats.has(quiz)) chats.set(quiz, []);
  chats.get(quiz).push({ contest: str(contest), mode: str(mode), body: str(body), sender, quiz });
  io.emit('chatUpdate', { quiz });
  res.json({ msg: 'Message sent', messages: chats.get(quiz) });
});

app.get('/chat/:contest/:id/:quiz', (req, res) => {
  const { quiz } = req.params;
  if (!quizzes.has(quiz)) return res.status(404).json({ msg: `Quiz ${quiz} not found` });
  res.json({ msg: 'Messages fetched', messages: chats.get(quiz) || [] });
});

app.use((req, res) => res.status(404).json({ msg: `No route ${req.method} ${req.path}` }));
// Bad JSON bodies and the like.
app.use((err, req, res, next) => res.status(err.status || 500).json({ msg: err.message }));

io.on('connection', (socket) => {
  console.log(`socket ${socket.id} connected`);
  socket.on('disconnect', () => console.log(`socket ${socket.id} disconnected`));
});

server.listen(PORT, () => console.log(`Speed stand-in server on http://127.0.0.1:${PORT}/`));
